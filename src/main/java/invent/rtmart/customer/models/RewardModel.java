package invent.rtmart.customer.models;

/**
 * A reward: its nominal, the points it costs and whether the customer already holds it.
 */
public class RewardModel {
    private String nominal;
    private String points;
    private boolean myReward;

    public String getNominal() {
        return nominal;
    }

    public String getPoints() {
        return points;
    }

    public boolean isMyReward() {
        return myReward;
    }
}
