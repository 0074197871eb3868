package unnamed;

/**
 * One subscription offer on the VIP screens: the store's product id, its price and type, whether
 * it is the chosen row, and its free-trial days.
 */
public class UpgradeProductInfo {
    private final String price;
    private final String productId;
    private final String type;
    private boolean select;
    private String freeDay;

    public UpgradeProductInfo(String price, String productId, String type) {
        this.price = price;
        this.productId = productId;
        this.type = type;
    }

    public String getPrice() {
        return price;
    }

    public String getProductId() {
        return productId;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public void setFreeDay(String freeDay) {
        this.freeDay = freeDay;
    }
}
