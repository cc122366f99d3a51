// Stand-in for FlycoDialog's OnBtnClickL (com.flyco.dialog.listener.OnBtnClickL): click on one dialog button.
package com.flyco.dialog.listener;

public interface OnBtnClickL {
    void onBtnClick();
}
