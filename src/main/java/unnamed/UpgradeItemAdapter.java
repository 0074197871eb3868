/*
 * Shows UpgradeProductInfo items as selectable product rows in a RecyclerView and passes row taps
 * to an optional listener. onBindViewHolder fills each row from the item at its position and
 * stores that position as the row view's tag. The adapter itself is the click listener set on
 * every row in onCreateViewHolder, so onClick reads the tag back and hands it to
 * OnItemClickListener. getWeekPrice turns a price string into that amount divided by 48, keeping
 * its currency text.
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

public class UpgradeItemAdapter extends RecyclerView.Adapter<UpgradeItemAdapter.ProductViewHolder> implements View.OnClickListener {
    /**
     * Held by reference; getItemCount and onBindViewHolder read it directly, so a null list throws
     * there.
     */
    private List<UpgradeProductInfo> items; // 数据集
    private Context context;

    public UpgradeItemAdapter(Context context, List<UpgradeProductInfo> items) {
        this.context = context;
        this.items = items;
    }

    /**
     * Swaps the list only; no change notification is sent from here.
     */
    public void setData(List<UpgradeProductInfo> items) {
        this.items = items;
    }

    @Override
    public ProductViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // 创建ViewHolder实例
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_first_vip_product, parent, false);
        // One listener instance serves all rows; rows are told apart by the tag set in
        // onBindViewHolder.
        view.setOnClickListener(this);
        return new ProductViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ProductViewHolder holder, int position) {
        UpgradeProductInfo productInfo = items.get(position);
        Log.d("UpgradeItemAdapter", "UpgradeItemAdapter_mlkent onBindViewHolder productInfo.getProductId()=" + productInfo.getProductId());
        // 绑定ViewHolder
        holder.productLayout.setSelected(productInfo.isSelect());
        if (productInfo.isSelect()) {
            holder.selectView.setVisibility(View.VISIBLE);
        } else {
            holder.selectView.setVisibility(View.INVISIBLE);
        }
        // Only the ids "month" and "year_low" write text; for "month" the price is appended to the
        // title string and the description is hidden.
        if ("month".equals(productInfo.getProductId())) {
            holder.titleView.setText(context.getString(R.string.vip_one_month) + productInfo.getPrice());
            holder.descView.setVisibility(View.GONE);
        } else if ("year_low".equals(productInfo.getProductId())) {
            holder.titleView.setText(context.getString(R.string.first_vip_for_new_users));
            holder.descView.setText(context.getString(R.string.first_vip_new_users_content));
        }
        // Read back in onClick; it is the adapter position at bind time.
        holder.itemView.setTag(position);
    }

    @Override
    public int getItemCount() {
        // 返回数据集的大小
        return items.size();
    }

    @Override
    public void onClick(View view) {
        // The tag is a boxed Integer, unboxed by this cast.
        int position = (int)view.getTag();
        Log.d("UpgradeItemAdapter", "UpgradeItemAdaptermlkent onClick position=" + position);
        // With no listener set, a tap is only logged.
        if (listener != null) {
            listener.onItemClick(view, position);
        }
    }

    public class ProductViewHolder extends RecyclerView.ViewHolder {
        public TextView descView;
        public ConstraintLayout productLayout;
        public TextView titleView;
        public ImageView selectView;

        public ProductViewHolder(View view) {
            super(view);
            productLayout = view.findViewById(R.id.cl_product_item);
            titleView = view.findViewById(R.id.tv_product_item);
            descView = view.findViewById(R.id.tv_product_desc);
            selectView = view.findViewById(R.id.img_select);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    private OnItemClickListener listener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Divides the numeric part of price by 48 and puts back the currency text around it. E.g.
     * "$99.99": digits run from index 1 to 5, 99.99 / 48 = 2.083125, formatted "2.08", with prefix
     * "$" gives "$2.08".
     */
    private String getWeekPrice(String price) {
        // Returned for null or empty input; the catch path returns the same text.
        String priceValue = "2.08"; // 默认价格
        if (price == null || "".equals(price)) {
            return "$" + priceValue;
        }

        try {
            String cleanedPrice = price.trim();
            int startIndex = -1, endIndex = -1;

            // Records the first and last digit index; non-digits between them, such as '.' or ',',
            // stay inside the span.
            for (int i = 0; i < cleanedPrice.length(); i++) {
                char currentChar = cleanedPrice.charAt(i);
                if (Character.isDigit(currentChar)) {
                    if (startIndex == -1) {
                        startIndex = i;
                    }
                    endIndex = i;
                }
            }

            // Both branches take the span from the first to the last digit. With no digit,
            // startIndex is -1 and substring throws, so the catch yields "$2.08". Commas are
            // dropped, so "1,199.99" parses as 1199.99.
            String priceSubstring = endIndex < cleanedPrice.length() - 1 ?
                    cleanedPrice.substring(startIndex, endIndex + 1).replace(",", "") :
                    cleanedPrice.substring(startIndex).replace(",", "");
            float numericValue = Float.parseFloat(priceSubstring);
            float weeklyPrice = numericValue / 48f;

            Log.d("UpgradeItemAdapter", "UpgradeItemAdapter_mlkent value=" + priceSubstring);
            // 拼接货币单位和金额数字
            String finalPrice = "";
            String unit = "";
            // A leading digit means the currency text follows the number: "99.99 €" gives unit "
            // €" and "2.08 €"; otherwise the text before the first digit is used as a prefix.
            if (startIndex == 0) {
                unit = cleanedPrice.substring(endIndex + 1);
                priceValue = new DecimalFormat("##0.00").format(weeklyPrice);
                finalPrice = priceValue + unit;
            } else {
                unit = cleanedPrice.substring(0, startIndex);
                priceValue = new DecimalFormat("##0.00").format(weeklyPrice);
                finalPrice = unit + priceValue;
            }
            Log.d("UpgradeItemAdapter", "UpgradeItemAdapter_mlkent priceValue=" + weeklyPrice + ", unit=" + unit + ",resultPrice=" + finalPrice);
            return finalPrice;
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Reached only after an exception, such as a string with no digits.
        return "$2.08";
    }
}
