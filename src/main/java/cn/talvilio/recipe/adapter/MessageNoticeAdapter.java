/*
 * Renders feedback message rows. Each row shows the user's message with its time, the last reply
 * with its time, the stored user avatar and an unread marker.
 */
package cn.talvilio.recipe.adapter;

import android.app.Activity;
import android.view.View;

import cn.talvilio.recipe.R;
import cn.talvilio.recipe.common.Constants;
import cn.talvilio.recipe.entity.MessageNoticEntity;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import app.util.ObjectUtil;
import app.util.SharedPrefs;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class MessageNoticeAdapter extends BaseQuickAdapter<MessageNoticEntity, BaseViewHolder> {

    private Activity activity;

    public MessageNoticeAdapter(int resId, @Nullable List<MessageNoticEntity> data, Activity activity) {
        super(resId,data);
        this.activity = activity;
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, MessageNoticEntity messageNoticEntity) {
        helper.setText(R.id.tv_user_chat_time,messageNoticEntity.getDateTime());
        helper.setText(R.id.tv_user_chat_content,messageNoticEntity.getData());
        // getLastFeedbackReply() is dereferenced directly, so every entry needs a last reply.
        helper.setText(R.id.tv_customer_chat_time,messageNoticEntity.getLastFeedbackReply().getReplyTime());
        helper.setText(R.id.tv_customer_chat_content,messageNoticEntity.getLastFeedbackReply().getReplyContent());
        CircleImageView circleImageView = helper.getView(R.id.civ_user_headline);
        View view_read = helper.getView(R.id.view_read);


        // The avatar is read from SharedPrefs on every bind. A non-empty value is loaded through
        // Glide, and an empty one shows the default head image.
        if(ObjectUtil.isNotEmpty(SharedPrefs.getString(Constants.ShareKeyValue.USER_AVATAR))){
            Glide.with(activity).load(SharedPrefs.getString(Constants.ShareKeyValue.USER_AVATAR)).into(circleImageView);
        }else{
            circleImageView.setImageResource(R.mipmap.ic_default_head);
        }
        // Only the value 1 shows the unread marker. Any other value hides it with GONE, so the
        // marker takes no space.
        if(messageNoticEntity.getIsNoRead()==1){
            view_read.setVisibility(View.VISIBLE);
        }else{
            view_read.setVisibility(View.GONE );
        }
    }


}
