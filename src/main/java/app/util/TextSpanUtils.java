/*
 * Builds styled SpannableStrings for payment and membership messages, copies text to the clipboard
 * with a toast, and bolds a TextView's paint. The service contact span reads its id from
 * UserModeConfig and copies that id when tapped.
 */
package app.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import cn.talvilio.recipe.R;
import cn.talvilio.recipe.common.UserModeConfig;

/**
 * 生成文本Spannable
 */
public class TextSpanUtils {

    public static SpannableString buildServiceWechatSpan(Context context) {
        final String service = UserModeConfig.getInstance().getServiceWechat();
        String content = "查无付款成功记录，有疑问请联系 微信客服：" + service;
        // 21 is the character count of the fixed prefix literal, so the span starts right at the
        // id; an id of length 8 spans 21 to 29. Changing the prefix text means changing this
        // number too.
        int start = 21;
        int end = start + service.length();
        SpannableString sp = new SpannableString(content);
        sp.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View v) {
                copyToClipboard(context, service);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // Calling super first keeps ClickableSpan's default link styling, such as the
                // underline, and then replaces only the color.
                super.updateDrawState(ds);
                ds.setColor(context.getResources().getColor(R.color.color_fd));
            }
        }, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return sp;
    }

    public static void copyToClipboard(Context context, String wechat) {
        ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        cmb.setPrimaryClip(ClipData.newPlainText("text", wechat));
        Toast.makeText(context, " 已复制", Toast.LENGTH_SHORT).show();
    }

    /**
     * subString与vip文本一致,用于设置字体颜色
     * @param subString
     * @return
     */
    public static SpannableString buildVipSuccessText(String subString) {
        final String prefix = "恭喜您，本次成功开通";
        final String suffix = "会员！";
        String content = prefix + subString + suffix;
        SpannableString sp = new SpannableString(content);
        // The prefix is 10 characters, so for a two-character subString the red span covers
        // indices 10 to 12 and leaves the suffix uncolored.
        sp.setSpan(new ForegroundColorSpan(Color.parseColor("#FF0000")), prefix.length(), prefix.length() + subString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return sp;
    }

    /**
     * 加粗textview的字体
     */
    public static void setBold(TextView textView) {
        TextPaint paint = textView.getPaint();
        // Fake bold changes only the paint's stroke, so the whole text looks bold without a bold
        // typeface.
        paint.setFakeBoldText(true);
    }
}
