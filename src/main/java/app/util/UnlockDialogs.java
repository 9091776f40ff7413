/*
 * Opens the payment and membership dialogs and gates recipe detail pages behind VIP status,
 * reading ad and VIP state from UserModeConfig. Each dialog is a final local captured by its
 * listener, so the button callback can dismiss it. The class is used through one lazily created
 * instance and has no other state.
 */
package app.util;

import android.app.Activity;
import android.content.Context;

import app.recipe.dialog.PayResultDialog;
import app.recipe.dialog.PaySuccessDialog;
import app.recipe.dialog.ToBeVipDialog;
import cn.talvilio.recipe.activity.center.VipActivity;
import cn.talvilio.recipe.activity.menu.MenuDetailActivity;
import cn.talvilio.recipe.common.AppMobclickAgent;
import cn.talvilio.recipe.common.EventContants;
import cn.talvilio.recipe.common.UserModeConfig;

public class UnlockDialogs {

    private static UnlockDialogs instance;

    private UnlockDialogs() {

    }

    public static UnlockDialogs getInstance() {
        if (instance == null) {
            instance = new UnlockDialogs();
        }
        return instance;
    }

    /**
     * 显示查询结果对话框
     */
    public void showQueryResult(Context context) {
        final PayResultDialog dialog = new PayResultDialog(context);
        dialog.setTitleText("查询结果");
        // The message is the tappable service contact span, so tapping the id in the dialog copies
        // it.
        dialog.setMessage(TextSpanUtils.buildServiceWechatSpan(context));
        dialog.setListener("知道了", new PayResultDialog.ResultListener() {
            @Override
            public void doConfirm() {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * 如果用户是vip,直接跳转菜谱详情页面
     * 否则显示请开通vip对话框
     */
    public void openMenuDetail(Activity activity, String id, int vipLevel) {
        // The dialog appears only when ads are shown, vipLevel is 1 and the VIP is not valid;
        // every other combination opens the detail page at once.
        if (UserModeConfig.getInstance().isShowAd()) {
            if (vipLevel == 1) {
                if (UserModeConfig.getInstance().isVipIsValid()) {
                    MenuDetailActivity.actionStart(activity, id);
                } else {
                    final ToBeVipDialog dialog = new ToBeVipDialog(activity);
                    dialog.setListener(new ToBeVipDialog.VipListener() {
                        @Override
                        public void doConfirm() {
                            // The VIP page is started before dismissing. Cancel only dismisses and
                            // logs no event, unlike showUnlockDialog.
                            VipActivity.start(activity);
                            dialog.dismiss();
                        }

                        @Override
                        public void doCancel() {
                            dialog.dismiss();
                        }
                    });
                    dialog.show();
                }
            } else {
                MenuDetailActivity.actionStart(activity, id);
            }
        } else {
            MenuDetailActivity.actionStart(activity, id);
        }
    }

    /**
     * 显示充值成功提示框
     */
    public void showNotice(Context context) {
        final PaySuccessDialog dialog = new PaySuccessDialog(context);
        dialog.setConfirmListener(new PaySuccessDialog.PaySuccessListener() {
            @Override
            public void doConfirm() {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * 显示vip开通对话框
     */
    public void showUnlockDialog(Activity activity) {
        final ToBeVipDialog dialog = new ToBeVipDialog(activity);
        dialog.setListener(new ToBeVipDialog.VipListener() {
            @Override
            public void doConfirm() {
                VipActivity.start(activity);
                dialog.dismiss();
            }

            @Override
            public void doCancel() {
                // Cancelling here is logged as an analytics event before the dialog closes, which
                // is the one difference from the dialog in openMenuDetail.
                AppMobclickAgent.onEvent(activity, EventContants.DEBLOCKING_CANCEL);
                dialog.dismiss();
            }

        });
        dialog.show();
    }
}
