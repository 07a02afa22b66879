package com.cs.rating.dialog;

/**
 * The state handler AppRater hands to RateDialog; the dialog keeps no state across a recreation,
 * so there is nothing for it to hold.
 */
public class RequestHandler {
}
