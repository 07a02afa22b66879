package com.cs.rating.dialog;

/**
 * Keeps a dialog's state across a recreation of its activity; RateDialog holds it with the id the
 * dialog is saved under.
 */
public class RequestHandler {
}
