/*
 * Dialog click listener that keeps an action code given at construction. onClick copies that code
 * into a local and returns, so no branch, dialog call or state change follows a click, whatever
 * the button index. Each private method takes the same dialog and button parameters as onClick and
 * returns immediately.
 */
package app.callbacks;

import android.content.DialogInterface;

public final class DialogActionListener implements DialogInterface.OnClickListener {
    /**
     * The field is final, so the code stays fixed for the listener's lifetime, and each distinct
     * action needs its own instance.
     */
    public final int action;

    public DialogActionListener(int action) {
        this.action = action;
    }

    /**
     * Neither dialog nor which is read, and the dialog is neither dismissed nor changed here.
     */
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        int action = this.action;
    }

    /**
     * Like every private method below, this one ignores its arguments and returns without effect.
     */
    private final void noOpCaseA(DialogInterface dialog, int which) {
        return;
    }

    private final void noOpCaseB(DialogInterface dialog, int which) {
        return;
    }

    private final void noOpCaseC(DialogInterface dialog, int which) {
        return;
    }

    private final void noOpA(DialogInterface dialog, int which) {
        return;
    }

    private final void noOpB(DialogInterface dialog, int which) {
        return;
    }

    private final void noOpC(DialogInterface dialog, int which) {
        return;
    }

    private final void noOpD(DialogInterface dialog, int which) {
        return;
    }

    private final void noOpE(DialogInterface dialog, int which) {
        return;
    }

    private final void noOpF(DialogInterface dialog, int which) {
        return;
    }

    private final void noOpG(DialogInterface dialog, int which) {
        return;
    }

    private final void noOpH(DialogInterface dialog, int which) {
        return;
    }

    private final void noOpI(DialogInterface dialog, int which) {
        return;
    }

    private final void noOpJ(DialogInterface dialog, int which) {
        return;
    }

    private final void noOpK(DialogInterface dialog, int which) {
        return;
    }

    private final void noOpL(DialogInterface dialog, int which) {
        return;
    }

    private final void noOpM(DialogInterface dialog, int which) {
        return;
    }

    private final void noOpN(DialogInterface dialog, int which) {
        return;
    }

    private final void noOpO(DialogInterface dialog, int which) {
        return;
    }

    private final void noOpP(DialogInterface dialog, int which) {
        return;
    }

    private final void noOpQ(DialogInterface dialog, int which) {
        return;
    }

    private final void noOpR(DialogInterface dialog, int which) {
        return;
    }

    private final void noOpS(DialogInterface dialog, int which) {
        return;
    }

    private final void noOpT(DialogInterface dialog, int which) {
        return;
    }

    private final void noOpU(DialogInterface dialog, int which) {
        return;
    }

    private final void noOpV(DialogInterface dialog, int which) {
        return;
    }

    private final void noOpW(DialogInterface dialog, int which) {
        return;
    }

    private final void noOpX(DialogInterface dialog, int which) {
        return;
    }

    private final void noOpY(DialogInterface dialog, int which) {
        return;
    }

    private final void noOpZ(DialogInterface dialog, int which) {
        return;
    }
}
