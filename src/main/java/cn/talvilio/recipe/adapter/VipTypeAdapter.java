/*
 * Shows purchasable VIP products as selectable cards with a name and a price in yuan, highlighting
 * the card at selectedPosition. Taps are only reported through OnProductSelectListener; the
 * listener must call setSelectedPosition to move the highlight, which rebinds every card. The
 * first product alone gets the flash-sale badge.
 */
package cn.talvilio.recipe.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.talvilio.recipe.R;
import cn.talvilio.recipe.entity.ProductEntity;

import app.util.DecimalUtil;

import java.util.List;

public class VipTypeAdapter extends RecyclerView.Adapter<VipTypeAdapter.DurationViewHolder> {

    private List<ProductEntity> products;
    private Context context;

    /**
     * -1 means no card is highlighted, because no position equals it.
     */
    public int selectedPosition = -1;


    public VipTypeAdapter(Context context, List<ProductEntity> products) {
        this.products = products;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        // The constructor keeps the caller's list, not a copy, so it must not be null.
        return products.size();
    }

    @Override
    public void onBindViewHolder(final DurationViewHolder holder, final int position) {
        final ProductEntity entity = products.get(position);
        holder.durationText.setText(entity.getName());
        // The price string is divided by 100 and kept to 2 decimals, so a discount price of 1990
        // displays as 19.90.
        String price = DecimalUtil.divideStrings(entity.getDiscountPrice(), "100", 2);
        holder.priceText.setText("￥"+price);
        // Position 0 gets the flash-sale image; every other position hides the badge view.
        if(position==0){
            holder.hoverImage.setBackground(context.getDrawable(R.mipmap.flash_sale));
        }else{
            holder.hoverImage.setVisibility(View.GONE);
        }

        if (selectedPosition == position) {
            holder.layoutContainer.setBackgroundResource(R.drawable.shape_stroke_vip_buy_selected);
        } else {
            holder.layoutContainer.setBackgroundResource(R.drawable.shape_stroke_vip_buy_default);
        }
        // Clicking does not change selectedPosition itself; without a listener the tap does
        // nothing.
        holder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onSelect(position, products);
                }
            }
        });
    }

    @Override
    public DurationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the item view itself.
        final View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_vip_page_duration_item, parent, false);

        return new DurationViewHolder(itemView);
    }

    /**
     * A full data-set change rebinds all cards, so the old highlight is cleared and the new one
     * drawn in one pass.
     */
    public void setSelectedPosition(int position) {
        selectedPosition = position;
        notifyDataSetChanged();
    }

    /**
     * RecyclerView的ViewHolder类，用于缓存item布局的子View
     */
    public static  class DurationViewHolder extends RecyclerView.ViewHolder {
        public TextView durationText;
        public TextView priceText;
        public ImageView hoverImage;
        public RelativeLayout layoutContainer;

        public View rootView;

        /**
         * The child views are looked up once here and then reused on every bind.
         */
        public DurationViewHolder(final View itemView) {

            super(itemView);
            rootView = itemView;
            durationText = itemView.findViewById(R.id.vip_duration_tv);
            priceText = itemView.findViewById(R.id.vip_price_tv);
            hoverImage = itemView.findViewById(R.id.vip_hover_iv);
            layoutContainer = itemView.findViewById(R.id.vip_layout);
        }
    }

    private OnProductSelectListener listener;

    public void setOnItemClickListener(OnProductSelectListener listener) {
        this.listener = listener;
    }

    public interface OnProductSelectListener {
        /**
         * The whole product list is passed along, so the receiver can read the tapped product by
         * position.
         */
        void onSelect(int position, List<ProductEntity> products);
    }
}
