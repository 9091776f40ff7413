/*
 * Grid adapter that shows payment methods, each with a name, an image and a status icon. getView
 * reuses rows through a ViewHolder stored in the view's tag. The entry at clickPosition gets the
 * selected icon and text colour, and every other entry gets the default ones. setClickPosition
 * changes the selection and redraws the grid.
 */
package cn.talvilio.recipe.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.talvilio.recipe.R;
import cn.talvilio.recipe.entity.PayWayEntity;

import com.bumptech.glide.Glide;

import java.util.List;

/**
 *  支付方式
 *  Grid of payment methods. At most one entry is highlighted, chosen by clickPosition.
 */
public class PayWayGridAdapter extends BaseAdapter
{
	private LayoutInflater mInflater;

	private List<PayWayEntity>   		  mDataList;

	private Context mContext;
	/**
	 * -1 matches no position, so no entry is highlighted until a position is chosen. The field is
	 * public, so a direct assignment changes nothing on screen until the grid is refreshed.
	 */
	public int clickPosition = -1;

	public PayWayGridAdapter(Context context, List<PayWayEntity> mDataList)
	{
		mInflater = LayoutInflater.from(context);
		mContext = context;
		this.mDataList = mDataList;
	}

	public static class ViewHolder
	{
		private TextView 	nameView;
		private ImageView 	picView;
		private ImageView 	statusView;

		public ViewHolder(View itemView)
		{
			this.nameView = itemView.findViewById(R.id.vip_pay_type_name_tv);
			this.picView = itemView.findViewById(R.id.vip_pay_type_pic);
			this.statusView = itemView.findViewById(R.id.pay_type_status);
		}

		public static TextView getNameView(ViewHolder holder) {
			return holder.nameView;
		}
		public static ImageView getPicView(ViewHolder holder) {
			return holder.picView;
		}

		public static ImageView getStatusView(ViewHolder holder) {
			return holder.statusView;
		}
	}

	@Override
	public int getCount()
	{
		return mDataList.size();
	}

	@Override
	public Object getItem(int position)
	{
		return mDataList.get(position);
	}

	@Override
	public long getItemId(int position)
	{
		// Uses the position as the id, so ids stay unique only while the list keeps its order.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		ViewHolder holder = null;
		if (convertView == null)
		{
			// The layout is inflated with a null parent, which means the root layout parameters
			// from the XML are not applied.
			convertView = mInflater.inflate(R.layout.activity_vip_page_payway_item, null);
			holder       = new ViewHolder(convertView);
			convertView.setTag(holder);
		}else{
			// A recycled row reuses the holder created when it was first inflated, so the views
			// are not looked up again.
			holder = (ViewHolder) convertView.getTag();
		}

			PayWayEntity bean = mDataList.get(position);
			ViewHolder.getNameView(holder).setText(bean.getName());

			String imageUrl = bean.getImage();
			// With an empty image URL the recycled picture view is cleared of the previous entry's image.
			if (!TextUtils.isEmpty(imageUrl))
			{
				Glide.with(mContext).load(imageUrl).into(
						ViewHolder.getPicView(holder));
			} else {
				Glide.with(mContext).clear(ViewHolder.getPicView(holder));
			}
			// For example, after setClickPosition(1), row 1 shows pay_type_select in
			// txt_vip_default, while rows 0 and 2 show pay_type_default in color_9e.
			if (this.clickPosition == position) {
				ViewHolder.getStatusView(holder).setBackgroundResource(R.mipmap.pay_type_select);
				ViewHolder.getNameView(holder).setTextColor(
						mContext.getResources().getColor(R.color.txt_vip_default));
			} else {
				ViewHolder.getStatusView(holder).setBackgroundResource(R.mipmap.pay_type_default);
				ViewHolder.getNameView(holder).setTextColor(
						mContext.getResources().getColor(R.color.color_9e));
			}

		return convertView;

	}

	public void setClickPosition(int clickPosition) {
		this.clickPosition = clickPosition;
		// Rebinds every visible row, so the old selection loses its highlight and the new one
		// gains it.
		notifyDataSetChanged();
	}

}
