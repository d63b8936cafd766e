/*
 * Shows customer-service contact details fetched from the backend and lets the user open WhatsApp
 * or the phone dialer from them. getDataCs runs on every resume and on each swipe-to-refresh. It
 * swaps a shimmer placeholder in for the content, posts a request and decrypts the reply with the
 * inherited mCrypt. On code "0000" it fills the five text views and wires their taps. A tap on the
 * WhatsApp value goes through gotoWa and a tap on the hotline value through gotoCall, each using
 * the values from the latest successful load.
 */
package invent.rtmart.customer.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.StringRequestListener;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;

import invent.rtmart.customer.R;
import invent.rtmart.customer.bean.CSBean;
import invent.rtmart.customer.utils.StringUtils;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

public class CsActivity extends BaseActivity {

    private SwipeRefreshLayout swipeRefreshLayout;
    private LinearLayout lyMain;
    private ShimmerFrameLayout shimmerFrameLayout;

    /**
     * Hotline, WhatsApp and opening-hour values, filled only by a successful getDataCs.
     */
    private TextView tvCsOpWeekdays,tvCsOpWeekendSat,tvCsOpWeekendSun,tvCsOpWa,tvCsOpHot;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        swipeRefreshLayout  = findViewById(R.id.swipe_refresh_layout);
        shimmerFrameLayout  = findViewById(R.id.lyShimmer);
        lyMain              = findViewById(R.id.lyMain);
        tvCsOpWeekdays      = findViewById(R.id.jamOpWeekdays);
        tvCsOpWeekendSat    = findViewById(R.id.jamOpWeekendsat);
        tvCsOpWeekendSun    = findViewById(R.id.jamOpWeekendsun);
        tvCsOpWa            = findViewById(R.id.valueWaCs);
        tvCsOpHot           = findViewById(R.id.valueHotlineCs);

        // Pull-to-refresh repeats the same load as onResume; the spinner is cleared in every
        // callback path of getDataCs.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getDataCs();
            }
        });

        ImageButton ibBack = findViewById(R.id.ibBack);
        ibBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading here rather than in onCreate fetches the data again each time the screen comes
        // back to the foreground.
        getDataCs();
    }

    /**
     * Hides the content behind the shimmer first, and only a reply with code "0000" reveals it
     * again. After an empty reply, another code or a network error, the shimmer stays and only a
     * snackbar explains.
     */
    private void getDataCs(){
        shimmerFrameLayout.setVisibility(View.VISIBLE);
        lyMain.setVisibility(View.GONE);

        Map<String, String> params=new HashMap<>();
        params.put("apiname", "getdatacs");
        AndroidNetworking.post("https://api.shop.example/customer/api/global.php")
                .addBodyParameter(params)
                .setPriority(Priority.MEDIUM)
                .build()
                .getAsString(new StringRequestListener() {
                    @Override
                    public void onResponse(String response) {
                        // The body is decrypted and trimmed before any check; an empty result is
                        // handled like a server failure.
                        String successDecrypt = mCrypt.decrypt(response).trim();

                        if (successDecrypt.equalsIgnoreCase("")){
                            showSnackbar("Sistem sedang bermasalah, silakan coba beberapa saat lagi",Snackbar.LENGTH_SHORT,R.color.colorBadgeHeader);
                        } else {
                            CSBean dataCS = new Gson().fromJson(successDecrypt, CSBean.class);
                            if (dataCS.getResponseCode().equalsIgnoreCase("0000")) {
                                shimmerFrameLayout.setVisibility(View.GONE);
                                lyMain.setVisibility(View.VISIBLE);

                                tvCsOpHot.setText(dataCS.getData().getCsOpHot());
                                tvCsOpWa.setText(dataCS.getData().getCsOpWa());
                                tvCsOpWeekdays.setText(dataCS.getData().getCsOpWeekday());
                                tvCsOpWeekendSat.setText(dataCS.getData().getCsOpWeekendSat());
                                tvCsOpWeekendSun.setText(dataCS.getData().getCsOpWeekendSun());

                                // Listeners are set again on every successful load and capture
                                // dataCS, so taps use the most recently fetched numbers.
                                tvCsOpWa.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        gotoWa(dataCS.getData().getCsOpWa());
                                    }
                                });

                                tvCsOpHot.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        gotoCall(dataCS.getData().getCsOpHot());
                                    }
                                });

                            } else {
                                showSnackbar(dataCS.getMessage(),Snackbar.LENGTH_SHORT,R.color.colorBadgeHeader);
                            }
                        }
                        swipeRefreshLayout.setRefreshing(false);
                    }
                    @Override
                    public void onError(ANError anError) {
                        swipeRefreshLayout.setRefreshing(false);
                        showSnackbar("Sistem sedang bermasalah, silakan coba beberapa saat lagi",Snackbar.LENGTH_SHORT,R.color.colorBadgeHeader);
                    }
                });
    }

    /**
     * Builds the send URL with toPhone and a prefilled message URL-encoded as UTF-8, and
     * setPackage limits the intent to the WhatsApp app. If that app is missing, startActivity
     * throws, the exception is only printed and nothing visible happens.
     */
    private void gotoWa(String toPhone) {
        Intent sendIntent = new Intent(Intent.ACTION_VIEW);
        String url = null;
        try {
            url = "https://api.whatsapp.com/send?phone="+ toPhone +"&text=" + URLEncoder.encode("Halo Admin, Saya mengalami masalah dalam aplikasi RTmart ini. Bisa bantu saya.", "UTF-8");
            sendIntent.setPackage("com.whatsapp");
            sendIntent.setData(Uri.parse(url));
            startActivity(sendIntent);
        } catch (Exception e) {
           e.printStackTrace();
        }
    }

    /**
     * ACTION_DIAL only opens the dialer with the number from StringUtils.formatHp filled in, and
     * the user still places the call. Any failure to start it is printed and ignored.
     */
    private void gotoCall(String hotline){
        try {
            Intent intent = new Intent(Intent.ACTION_DIAL);
            intent.setData(Uri.parse("tel:" +  StringUtils.formatHp(hotline)));
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Layout the base class inflates; every id looked up in onCreate must exist in it.
     */
    @Override
    protected int getLayoutView() {
        return R.layout.activity_cs;
    }
}
