/*
 * Builds and shows NormalDialog confirmations with a left and a right button. Three public methods
 * share createDialog, whose buttons dismiss the dialog and then call the matching listener method.
 * The password dialog is built separately, so its buttons only call back and the caller must
 * dismiss it.
 */
package mdc.gxsn.com.sortfielddatacollection.app.utils;

import android.content.Context;

import com.flyco.dialog.widget.NormalDialog;

/**
 * 确认对话框工具类：左边按钮取消，右边按钮确认
 */
public class DialogUtils {

    /**
     * 点击按钮后对话框自动关闭
     */
    public interface OnOkOrCancelClickListener {
        void clickLeftCancelButton();

        void clickRightOKButton();
    }

    /**
     * 点击按钮后对话框不会自动关闭，由调用者决定何时关闭
     */
    public interface OnOkOrCancelClickWithDialogListener {
        void clickLeftCancelButton(NormalDialog dialog);

        void clickRightOKButton(NormalDialog dialog);
    }

    /**
     * "取消"、"确定"两个按钮的对话框，点击外部可取消
     */
    public static void createDialogForPortrait(Context context, String content, OnOkOrCancelClickListener listener) {
        createDialog(context, new String[]{"取消", "确定"}, content, listener).show();
    }

    /**
     * "取消"、"确定"两个按钮的对话框，点击外部不取消
     */
    public static void createDialogForPortraitOutSideNotCancel(Context context, String content, OnOkOrCancelClickListener listener) {
        NormalDialog dialog = createDialog(context, new String[]{"取消", "确定"}, content, listener);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * 自定义左右按钮文字的对话框
     *
     * @param btnTexts 左、右按钮文字
     */
    public static void createCustomButtonDialogForPortrait(Context context, String[] btnTexts, String content, OnOkOrCancelClickListener listener) {
        createDialog(context, btnTexts, content, listener).show();
    }

    /**
     * 必须修改密码的提示框，不能取消，按钮点击后由调用者关闭
     *
     * @param btnTexts 左、右按钮文字
     */
    public static void createMustChangeAccountPasswordDialog(Context context, String[] btnTexts, String content, OnOkOrCancelClickWithDialogListener listener) {
        NormalDialog dialog = new NormalDialog(context);
        dialog.title("温馨提示")
                .content(content)
                .btnText(btnTexts);
        // The dialog is not cancelable, so neither the back key nor a touch outside closes it;
        // only the caller's dismiss does.
        dialog.setCancelable(false);
        // The dialog is passed to both callbacks because nothing here ever dismisses it.
        dialog.setOnBtnClickL(
                () -> listener.clickLeftCancelButton(dialog),
                () -> listener.clickRightOKButton(dialog));
        dialog.show();
    }

    private static NormalDialog createDialog(Context context, String[] btnTexts, String content, OnOkOrCancelClickListener listener) {
        NormalDialog dialog = new NormalDialog(context);
        dialog.content(content)
                .btnText(btnTexts);
        // The first callback handles the left button and the second the right, in the same order
        // as btnTexts.
        dialog.setOnBtnClickL(
                () -> {
                    // Dismissing before the callback means the dialog is already closed if the
                    // listener shows another dialog or throws.
                    dialog.dismiss();
                    listener.clickLeftCancelButton();
                },
                () -> {
                    dialog.dismiss();
                    listener.clickRightOKButton();
                });
        return dialog;
    }
}
