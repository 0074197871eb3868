/*
 * RecyclerView adapter that shows a list of UpgradeProductInfo as selectable rows and forwards
 * taps to an ItemClickListener. onCreateViewHolder registers the adapter itself as each row's
 * click handler, onBindViewHolder stores the row's position in the view tag, and onClick reads
 * that tag back to report the position. getWeekPrice turns a formatted price string into another
 * price string: it divides the number by 48 and keeps the currency text on the same side.
 */
package unnamed;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.dalroria.vip.R;

import java.text.DecimalFormat;
import java.util.List;

public class VipProductAdapter extends RecyclerView.Adapter<VipProductAdapter.ProductViewHolder> implements View.OnClickListener {
    private Context context;
    private List<UpgradeProductInfo> items;
    private ItemClickListener listener;


    public VipProductAdapter(Context context, List<UpgradeProductInfo> list) {
        this.context = context;
        this.items = list;
    }

    /**
     * Takes the span from the first digit to the last digit, drops commas, divides by 48 and
     * formats with two decimals. For "$99.99" the span is "99.99", 99.99 / 48 = 2.083, and the
     * leading "$" is put back in front, giving "$2.08".
     */
    private String getWeekPrice(String value) {
        try {
            if (value != null && !"".equals(value)) {
                int start = -1;
                int end = -1;
                String trimValue = value.trim();
                for (int index = 0; index < trimValue.length(); index++) {
                    if (Character.isDigit(trimValue.charAt(index))) {
                        if (start == -1) {
                            start = index;
                        }
                        end = index;
                    }
                }
                String realValue;
                if (end < trimValue.length() - 1) {
                    realValue = trimValue.substring(start, end + 1).replace(",", "");
                } else {
                    realValue = trimValue.substring(start).replace(",", "");
                }
                float priceValue = Float.parseFloat(realValue) / 48.0f;
                Log.d("UpgradeItemAdapter", "UpgradeItemAdapter_jsmith value=" + realValue);
                String priceUnit;
                String resultPrice;
                // A string that starts with a digit keeps its trailing text as a suffix, e.g.
                // "99.99 USD" gives "2.08 USD". Otherwise everything before the first digit
                // becomes the prefix.
                if (start == 0) {
                    priceUnit = trimValue.substring(end + 1);
                    resultPrice = new DecimalFormat("##0.00").format(priceValue) + priceUnit;
                } else {
                    priceUnit = trimValue.substring(0, start);
                    resultPrice = priceUnit + new DecimalFormat("##0.00").format(priceValue);
                }
                Log.d("UpgradeItemAdapter", "UpgradeItemAdapter_jsmith priceValue=" + priceValue + ", unit=" + priceUnit + ",resultPrice=" + resultPrice);
                return resultPrice;
            }
            // Null or empty input returns this fixed value, as does any parse failure, such as a
            // string with no digits, where start stays -1 and substring throws.
            return "$2.08";
        } catch (Exception e) {
            e.printStackTrace();
            return "$2.08";
        }
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public void onClick(View view) {
        // The tag holds the position written in onBindViewHolder; a view without that tag would
        // throw on the Integer unboxing.
        int position = (Integer) view.getTag();
        Log.d("UpgradeItemAdapter", "UpgradeItemAdapterjsmith onClick position=" + position);
        if (this.listener != null) {
            this.listener.onItemClick(view, position);
        }
    }

    public void setData(List<UpgradeProductInfo> list) {
        // Replaces only the list reference; no change notification is sent here.
        this.items = list;
    }

    public void setOnItemClickListener(ItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(ProductViewHolder productViewHolder, int index) {
        UpgradeProductInfo productInfo = this.items.get(index);
        Log.d("UpgradeItemAdapter", "UpgradeItemAdapter_jsmith onBindViewHolder productInfo.getProductId()=" + productInfo.getProductId());
        // Selection drives both the layout's selected state and the check icon. INVISIBLE keeps
        // the icon's space, so rows do not shift.
        productViewHolder.productLayout.setSelected(productInfo.isSelect());
        if (productInfo.isSelect()) {
            productViewHolder.selectIcon.setVisibility(View.VISIBLE);
        } else {
            productViewHolder.selectIcon.setVisibility(View.INVISIBLE);
        }
        // Only the "month" and "year_low" product ids set text; any other id keeps the title and
        // description already in the reused holder.
        if ("month".equals(productInfo.getProductId())) {
            productViewHolder.titleText.setText(this.context.getString(R.string.vip_one_month) + productInfo.getPrice());
            productViewHolder.descText.setVisibility(View.GONE);
        } else if ("year_low".equals(productInfo.getProductId())) {
            productViewHolder.titleText.setText(this.context.getString(R.string.first_vip_for_new_users));
            productViewHolder.descText.setText(this.context.getString(R.string.first_vip_new_users_content));
            productViewHolder.descText.setVisibility(View.VISIBLE);
        }
        productViewHolder.itemView.setTag(index);
    }

    @Override
    public ProductViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_common_vip_product, viewGroup, false);
        view.setOnClickListener(this);
        return new ProductViewHolder(view);
    }

    /**
     * Inner class holding the row's views, which are looked up once per inflated row.
     */
    public class ProductViewHolder extends RecyclerView.ViewHolder {
        public ConstraintLayout productLayout;
        public TextView titleText;
        public TextView descText;
        public ImageView selectIcon;

        public ProductViewHolder(View view) {
            super(view);
            this.productLayout = view.findViewById(R.id.cl_product_item);
            this.titleText = view.findViewById(R.id.tv_product_item);
            this.descText = view.findViewById(R.id.tv_product_desc);
            this.selectIcon = view.findViewById(R.id.img_select);
        }
    }

    public interface ItemClickListener {
        void onItemClick(View view, int position);
    }
}
