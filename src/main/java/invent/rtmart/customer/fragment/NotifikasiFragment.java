/*
 * Notification list fragment. initView loads the active customer's stored pushes through PushData
 * into NotifikasiAdapter and toggles the empty view. The adapter calls onClickFeatured on a tap,
 * which writes the read flag to storage and to the in-memory item, then notifies the host through
 * NotificationFragmentListener.
 */
package invent.rtmart.customer.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import invent.rtmart.customer.R;
import invent.rtmart.customer.adapter.NotifikasiAdapter;
import invent.rtmart.customer.data.PushData;
import invent.rtmart.customer.data.UserData;
import invent.rtmart.customer.models.PushModel;

import java.util.List;

/**
 * The Notifikasi tab: the active customer's notifications. A tap marks one read and tells the
 * listener, so the host can refresh its badge.
 */
public class NotifikasiFragment extends BaseFragment implements NotifikasiAdapter.OnClickListener {
    public static String NOTIFICATIONFRAGMENT_TAG = "NOTIFICATIONFRAGMENT_TAG";

    private NotificationFragmentListener notificationFragmentListener;
    private NotifikasiAdapter notifikasiAdapter;
    private PushData pushData;
    private View emptyView;

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        pushData = new PushData(parentActivity());
        emptyView = view.findViewById(R.id.emptyNotif);

        RecyclerView recyclerView = view.findViewById(R.id.recycleviewNotif);
        recyclerView.setLayoutManager(new LinearLayoutManager(parentActivity()));
        notifikasiAdapter = new NotifikasiAdapter(parentActivity());
        notifikasiAdapter.setOnClickListener(this);
        recyclerView.setAdapter(notifikasiAdapter);

        String customerId = new UserData(parentActivity()).getActiveUser().getCustomerId();
        // The list is loaded here, not on resume, so pushes stored later appear only when the view
        // is built again.
        List<PushModel> list = pushData.selectListByType(customerId);
        notifikasiAdapter.setGroupList(list);
        // With an empty list emptyNotif is shown; one or more items hide it.
        emptyView.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClickFeatured(PushModel push) {
        // Writes "1" for this id through updateDelete, then sets the same value on the object the
        // adapter holds, so storage and the shown item agree without a reload.
        pushData.updateDelete(push.getId(), "1");
        push.setPushRead("1");
        // The host is told only after storage is updated, so anything it reads from storage at
        // that point already sees the change.
        if (notificationFragmentListener != null) {
            notificationFragmentListener.readClickNotif();
        }
    }

    public void setNotificationFragmentListener(NotificationFragmentListener notificationFragmentListener) {
        this.notificationFragmentListener = notificationFragmentListener;
    }

    @Override
    protected int getLayoutView() {
        return R.layout.fragment_notifikasi;
    }

    public interface NotificationFragmentListener {
        void readClickNotif();
    }
}
