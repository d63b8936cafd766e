package invent.rtmart.customer.models;

/**
 * A month of a year, as a period to pick.
 */
public class MonthYearModel {
    private String month;
    private String year;

    public String getMonth() {
        return month;
    }

    public String getYear() {
        return year;
    }
}
