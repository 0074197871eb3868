/*
 * Shows UpgradeProductInfo entries in a RecyclerView with one shared click handler. Each inflated
 * row gets this adapter as its listener, onBindViewHolder stores the row position in the item
 * view's tag, and onClick reads it back and forwards view and position to the registered
 * OnItemClickListener. Rows show the product's selected state, and two product ids get their own
 * title and description text.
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

public class RateVipProductAdapter extends RecyclerView.Adapter<RateVipProductAdapter.ProductViewHolder> implements View.OnClickListener {
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    private Context context;
    private OnItemClickListener listener;
    private List<UpgradeProductInfo> products;

    public RateVipProductAdapter(Context context, List<UpgradeProductInfo> products) {
        this.context = context;
        this.products = products;
    }

    // Divides the numeric part of a price string by 48, keeping its currency prefix or suffix.
    private String getWeekPrice(String value) {
        // Returned for null or empty input and whenever parsing throws.
        String defaultVal = "$2.08";

        if (value != null && !"".equals(value)) {
            try {
                String trim = value.trim();
                int lastDigit = -1;
                int firstDigit = -1;
                for (int i = 0; i < trim.length(); i++) {
                    if (Character.isDigit(trim.charAt(i))) {
                        // lastDigit is still -1 only at the first digit, so firstDigit records
                        // that index while lastDigit keeps advancing.
                        if (lastDigit == -1) {
                            firstDigit = i;
                        }
                        lastDigit = i;
                    }
                }
                // Takes the span from first to last digit and strips commas; e.g. "US$1,234.56"
                // ends in a digit, so the span runs to the end and gives "1234.56". With no digits
                // firstDigit stays -1, substring throws, and the catch returns the default.
                String priceStr = lastDigit < trim.length() - 1 ?
                        trim.substring(firstDigit, lastDigit + 1).replace(",", "") :
                        trim.substring(firstDigit).replace(",", "");
                float priceValue = Float.parseFloat(priceStr);

                String unit;
                String result;
                // E.g. "$99.99" gives 99.99 / 48 ≈ 2.083, formatted below as "2.08".
                float weekPrice = priceValue / 48;
                Log.d("RateVipProductItemAdapter", "RateVipProductItemAdapter_jdoe value=" + priceStr);
                // A leading digit means the currency follows the number, e.g. "99.99 €" keeps " €"
                // as a suffix; otherwise everything before the first digit, such as "$", becomes
                // the prefix.
                if (firstDigit == 0) {
                    unit = trim.substring(lastDigit + 1);
                    // "##0.00" always shows two decimals and at least one integer digit, e.g. 0.5
                    // becomes "0.50", using the default locale's decimal separator.
                    result = new DecimalFormat("##0.00").format(weekPrice) + unit;
                } else {
                    unit = trim.substring(0, firstDigit);
                    result = unit + new DecimalFormat("##0.00").format(weekPrice);
                }
                Log.d("RateVipProductItemAdapter",
                        "RateVipProductItemAdapter_jdoe priceValue=" + weekPrice + ", unit=" + unit + ",resultPrice=" + result);
                return result;

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return defaultVal;
    }

    @Override
    public int getItemCount() {
        // A null list from the constructor or setData makes this throw.
        return products.size();
    }

    @Override
    public void onClick(View v) {
        // Reads back the position stored on the item view by onBindViewHolder, as of the last
        // bind.
        int position = (int) v.getTag();
        Log.d("RateVipProductItemAdapter", "RateVipProductItemAdapterjdoe onClick position=" + position);
        if (this.listener != null) {
            this.listener.onItemClick(v, position);
        }
    }

    /**
     * Replaces the list reference only; the RecyclerView is not notified, so shown rows keep their
     * old content until a rebind is requested.
     */
    public void setData(List<UpgradeProductInfo> upgradeProductInfos) {
        this.products = upgradeProductInfos;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(ProductViewHolder holder, int position) {
        UpgradeProductInfo upgradeProductInfo = this.products.get(position);
        Log.d("RateVipProductItemAdapter", "RateVipProductItemAdapter_jdoe onBindViewHolder productInfo.getProductId()=" + upgradeProductInfo.getProductId());
        // Selection drives both the container's selected state and the check icon; INVISIBLE keeps
        // the icon's space in the layout.
        holder.productContainer.setSelected(upgradeProductInfo.isSelect());
        if (upgradeProductInfo.isSelect()) {
            holder.selectIcon.setVisibility(View.VISIBLE);
        } else {
            holder.selectIcon.setVisibility(View.INVISIBLE);
        }
        // Only "month" and "year_low" get text here; other ids keep whatever text the row's views
        // already hold.
        if ("month".equals(upgradeProductInfo.getProductId())) {
            holder.titleView.setText(this.context.getString(R.string.rate_vip_for_free));
            holder.descriptionView.setText(this.context.getString(R.string.rate_vip_for_free_desc));
        } else if ("year_low".equals(upgradeProductInfo.getProductId())) {
            holder.titleView.setText(this.context.getString(R.string.first_vip_for_new_users));
            holder.descriptionView.setText(this.context.getString(R.string.first_vip_new_users_content));
            // Hides the container of a "year_low" row after setting its text.
            holder.productContainer.setVisibility(View.GONE);
        }
        // Lets the shared onClick recover which row was tapped.
        holder.itemView.setTag(position);
    }


    @Override
    public ProductViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_rate_vip_product, parent, false);
        // One listener serves every row, each told apart by its position tag.
        view.setOnClickListener(this);
        return new ProductViewHolder(view);
    }

    /**
     * Looks up the row's four views once at creation so each bind reuses them without
     * findViewById.
     */
    public class ProductViewHolder extends RecyclerView.ViewHolder {
        public ConstraintLayout productContainer;
        public TextView titleView;
        public TextView descriptionView;
        public ImageView selectIcon;

        public ProductViewHolder(View view) {
            super(view);
            this.productContainer = view.findViewById(R.id.cl_product_item);
            this.titleView = view.findViewById(R.id.tv_product_item);
            this.descriptionView = view.findViewById(R.id.tv_product_desc);
            this.selectIcon = view.findViewById(R.id.img_select);
        }

    }

}
