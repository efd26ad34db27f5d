package jalvebex.gharbethevideodekhepaisekamaye.watchvideoearnmoney.ModelClass;

/**
 * Element type of the dashboard's listRecentPayment; nothing of it is read.
 */
public class RecentPaymentDetails {
}
