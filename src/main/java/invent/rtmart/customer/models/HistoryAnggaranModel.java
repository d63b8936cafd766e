package invent.rtmart.customer.models;

/**
 * An entry of the budget history.
 */
public class HistoryAnggaranModel {
    private String date;
    private String nominal;

    public String getDate() {
        return date;
    }

    public String getNominal() {
        return nominal;
    }
}
