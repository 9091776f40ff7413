/*
 * Preconfigures ConfirmDialog with fixed texts for deleting favorites. Callers still attach a
 * Listener through setCallback and handle dismissal themselves.
 */
package app.recipe.dialog;

import android.app.Activity;

/**
 * 删除收藏前的确认对话框；按钮与回调（Listener 的 doCancel、doConfirm）同 ConfirmDialog
 */
public class DeleteDialog extends ConfirmDialog {

    public DeleteDialog(Activity activity) {
        super(activity);
        setTitleAndDescribe("删除收藏", "确定删除选中的收藏吗？");
        setButtonTexts("删除", "取消");
    }
}
