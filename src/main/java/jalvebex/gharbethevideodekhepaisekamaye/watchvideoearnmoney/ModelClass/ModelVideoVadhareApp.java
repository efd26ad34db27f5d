/*
 * A mutable bean of five String fields, each with a getter and setter; nothing is checked or
 * converted, so the amount and mobile number stay as text.
 */
package jalvebex.gharbethevideodekhepaisekamaye.watchvideoearnmoney.ModelClass;

/**
 * One entry of the recent payments list read from paid_user.json.
 */
public class ModelVideoVadhareApp {
    /**
     * All five start null, and a getter returns null for any field never set.
     */
    private String name, mobile_number, amount, user_image, transaction_id;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMobile_number() {
        return mobile_number;
    }

    public void setMobile_number(String mobile_number) {
        this.mobile_number = mobile_number;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getUser_image() {
        return user_image;
    }

    public void setUser_image(String user_image) {
        this.user_image = user_image;
    }

    public String getTransaction_id() {
        return transaction_id;
    }

    public void setTransaction_id(String transaction_id) {
        this.transaction_id = transaction_id;
    }
}
