/*
 * Stand-in for the support library's row animator; the stand-in list does not animate.
 */
package android.support.v7.widget;

public class DefaultItemAnimator {
}
