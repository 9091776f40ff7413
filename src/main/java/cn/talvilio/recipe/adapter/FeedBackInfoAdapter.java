package cn.talvilio.recipe.adapter;

import android.widget.TextView;

import cn.talvilio.recipe.R;
import cn.talvilio.recipe.common.Constants;
import cn.talvilio.recipe.entity.FeedbackInfoEntity;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import app.util.ObjectUtil;
import app.util.SharedPrefs;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * Item type LEFT inflates the left-hand layout and type RIGHT the right-hand one; each item's
 * type decides which layout it gets.
 */
public class FeedBackInfoAdapter extends BaseMultiItemQuickAdapter<FeedbackInfoEntity.ReplyListBean, BaseViewHolder> {

    public FeedBackInfoAdapter(List<FeedbackInfoEntity.ReplyListBean> data) {
        super(data);
        addItemType(FeedbackInfoEntity.ReplyListBean.LEFT, R.layout.item_feedback_info_left);
        addItemType(FeedbackInfoEntity.ReplyListBean.RIGHT, R.layout.item_feedback_info_right);
    }
    @Override
    public void convert(@NotNull BaseViewHolder helper, FeedbackInfoEntity.ReplyListBean item) {
        TextView            tv_feedinfo_chat_time = helper.getView(R.id.tv_feedinfo_chat_time);//聊天时间
        CircleImageView     civ_feedinfo_headline = helper.getView(R.id.civ_feedinfo_headline);//头像
        TextView            mTvFeedinfoContent = helper.getView(R.id.tv_feedinfo_content);
        tv_feedinfo_chat_time.setText(item.getReplyTime());
        mTvFeedinfoContent.setText(item.getReplyContent());
        // Only reply type LEFT sets the avatar. Other rows leave the avatar as the layout or a
        // recycled view left it.
        if (item.getReplyType() == FeedbackInfoEntity.ReplyListBean.LEFT) {//左侧
            // The avatar comes from the stored user_avatar preference; the default head image is
            // used when it is empty.
            if(ObjectUtil.isNotEmpty(SharedPrefs.getString(Constants.ShareKeyValue.USER_AVATAR))){
                Glide.with(getContext()).load(SharedPrefs.getString(Constants.ShareKeyValue.USER_AVATAR)).into(civ_feedinfo_headline);
            }else{
                civ_feedinfo_headline.setImageResource(R.mipmap.ic_default_head);
            }
        }

    }

}
