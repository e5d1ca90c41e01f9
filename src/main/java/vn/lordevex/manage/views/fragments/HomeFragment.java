/*
 * Shows a customer's dashboard: total kilometres, driver count, a pie chart of distance per area
 * with its own colour legend, and a bar chart of kilometres per driver. On creation it requests
 * the user's contract list; when that list arrives over the event bus, the first contract whose
 * end date is today or later is used to request home-screen data, and that response fills the
 * counters and charts. A sticky contract-id event clears the charts and re-requests data for the
 * contract it carries. The contractId field is shared by these handlers and reset to empty after
 * each request. Error code "710" clears stored preferences and the token and sends the user to the
 * login screen.
 */
package vn.lordevex.manage.views.fragments;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.ColorTemplate;

import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import vn.lordevex.manage.R;
import vn.lordevex.manage.data.DataManager;
import vn.lordevex.manage.data.events.ErrorEvent;
import vn.lordevex.manage.data.events.GetContractIdSuccessEvent;
import vn.lordevex.manage.data.events.GetListContractSuccessEvent;
import vn.lordevex.manage.data.events.HomeCustomerSuccessEvent;
import vn.lordevex.manage.models.home.DriverDataReportModel;
import vn.lordevex.manage.models.home.TotalDistanceByAreaModel;
import vn.lordevex.manage.models.login.UserModel;
import vn.lordevex.manage.models.session.UserDataModel;
import vn.lordevex.manage.utils.DialogUtil;
import vn.lordevex.manage.utils.PreferenceUtils;
import vn.lordevex.manage.utils.ScreenUtil;
import vn.lordevex.manage.utils.constants.S;
import vn.lordevex.manage.views.activities.ListContractActivity;
import vn.lordevex.manage.views.activities.LoginActivity;
import vn.lordevex.manage.views.customviews.MyXAxisValueFormatter;
import vn.lordevex.manage.views.customviews.MyYAxisValueFormatter;

public class HomeFragment extends BaseFragment {
    private TextView tvTotalDriver;
    private TextView tvTotalKm;
    private LinearLayout llPieCharDes;
    private RelativeLayout containContracts;
    private LineChart lcDriver;
    private BarChart bcKmByTime;
    private FrameLayout flPieBox;
    private LinearLayout llLineDes;
    /**
     * Root view inflated in onCreateView; initUI and both chart setups look up their child views
     * from it, so it must be set before any of them run.
     */
    View mRootView;

    /**
     * Area distance totals from the last home-data response; null until the first non-empty
     * response, and cleared when the contract changes.
     */
    private
    @Nullable
    List<TotalDistanceByAreaModel> lstDataPieChart;
    /**
     * Per-driver kilometre records from the last home-data response, plotted as bars; same
     * lifecycle as the pie list.
     */
    private
    @Nullable
    List<DriverDataReportModel> lstDataBarChart;

    /**
     * Ten slice colours shared by the pie data set and the hand-built legend rows, so a legend row
     * and its slice get the same colour for the same index.
     */
    int[] MATERIAL_COLORS = {
            ColorTemplate.rgb("#F7931E"),
            ColorTemplate.rgb("#FF0000"),
            ColorTemplate.rgb("#0071BC"),
            ColorTemplate.rgb("#A7FC03"),
            ColorTemplate.rgb("#2E3192"),
            ColorTemplate.rgb("#662D91"),
            ColorTemplate.rgb("#CE0988"),
            ColorTemplate.rgb("#009245"),
            ColorTemplate.rgb("#FFFF00"),
            ColorTemplate.rgb("#f2e01f"),
    };

    private UserModel userModel;
    private PieChart pcTotalKm;
    /**
     * Contract chosen for the next home-data request; empty means none is pending, and every
     * handler that issues a request resets it to empty right after.
     */
    private String contractId;
    /**
     * Last names of the drivers in the bar chart, rebuilt by generateBarData and handed to the
     * x-axis formatter as labels.
     */
    private ArrayList<String> name;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.fragment_home, container, false);

        // Both steps read mRootView, so they run only after the layout is inflated.
        initUI();
        initEvent();

        return mRootView;
    }

    @Override
    void initUI() {
        // Session user; its id drives the contract-list request and its role decides which extras
        // the contract click handler sends.
        userModel = UserDataModel.getUserDataModel();
        tvTotalDriver = mRootView.findViewById(R.id.total_driver);
        tvTotalKm = mRootView.findViewById(R.id.total_km);
        // Counters start at zero and keep that value until a successful home-data response
        // replaces them.
        tvTotalKm.setText("0");
        tvTotalDriver.setText("0");
        containContracts = mRootView.findViewById(R.id.contain_contract);
        pcTotalKm = mRootView.findViewById(R.id.pcTotalKm);
        bcKmByTime = mRootView.findViewById(R.id.bcKmByTime);

        showLoading();
        // Cleared so the contract-list handler picks a contract from scratch.
        contractId = "";

        // The answer comes back as GetListContractSuccessEvent to onGetListContractSuccess, or as
        // ErrorEvent to onError.
        DataManager.requestListContract(userModel.getId());
    }

    @Override
    void initEvent() {
        containContracts.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), ListContractActivity.class);
                // Only customer-role users pass their own id, a title and an open-from code; other
                // roles open the contract list with no extras.
                if (userModel.getRoleCode().equalsIgnoreCase(S.CUSTOMER_ROLE)) {
                    intent.putExtra("CustomerId", userModel.getId());
                    intent.putExtra("CompanyName", getString(R.string.contract_list));
                    intent.putExtra("OpenFrom", 4);
                }
                startActivity(intent);
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Handlers receive events only while the fragment is resumed; a sticky event posted while
        // paused is still delivered when registration happens here.
        event.register(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        event.unregister(this);
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Subscribe
    public void onGetListContractSuccess(GetListContractSuccessEvent successEvent) {
        hideLoading();
        if (successEvent.getStatus()) {
            for (int i = 0; i < successEvent.getLstContract().size(); i++) {
                // compareDate gives 1 for an end date of today or later, 0 for a past date and 2
                // for an unparseable one; the first 1 in list order wins, e.g. for contracts
                // ended, active, active, the second is chosen and the loop stops.
                if (compareDate(successEvent.getLstContract().get(i).getEndTime()) == 1) {
                    contractId = successEvent.getLstContract().get(i).getId();
                    break;
                }
            }
            // When no contract is current, no home data is requested and the counters stay at
            // zero.
            if (contractId != null && !contractId.isEmpty()) {
                showLoading();
                DataManager.requestInfoHomeScreenCustomer(contractId);
                // Reset right after the request so a later event does not pick up this id.
                contractId = "";
            }

        } else {
            // Code 710 wipes stored preferences and the token and opens the login screen; any
            // other error just shows its message in a dialog.
            if (successEvent.getError().getCode().equalsIgnoreCase("710")) {
                PreferenceUtils.clearAllPreferences(getContext());
                DataManager.setmToken("");
                // Goto login screen
                Intent intent = new Intent(getContext(), LoginActivity.class);
                startActivity(intent);
                // Finishing the host removes the dashboard from the back stack behind the login
                // screen.
                getActivity().finish();
            } else {
                DialogUtil.showAlertDialog(getContext(), null,
                        successEvent.getError().getMessage());
            }
        }
    }

    @Subscribe
    public void onGetHomeInfoCustomerSuccess(HomeCustomerSuccessEvent successEvent) {
        hideLoading();
        if (successEvent.getStatus()) {
            // Forced to US locale so grouping uses commas, which the next step turns into dots;
            // with no decimal places the value is rounded, e.g. 1234567.8 formats as 1,234,568 and
            // is shown as 1.234.568.
            DecimalFormat formatter = (DecimalFormat) NumberFormat.getInstance(Locale.US);
            formatter.applyPattern("#,###,###,###");
            String formattedString = formatter.format(Float.valueOf(successEvent.getHomeCustomerDataModel().getTotalKmRun()));
            if (formattedString.contains(",")) {
                formattedString = formattedString.replaceAll(",", ".");
            }
            tvTotalKm.setText(formattedString);
            tvTotalDriver.setText(successEvent.getHomeCustomerDataModel().getTotalUserDrive());
            // Each chart is rebuilt only when its list is non-empty; an empty list leaves the
            // chart as it was.
            if (successEvent.getHomeCustomerDataModel().getTotalKimLocation().size() > 0) {
                lstDataPieChart = successEvent.getHomeCustomerDataModel().getTotalKimLocation();
                setUpPieChart();
            }
            if (successEvent.getHomeCustomerDataModel().getUserRunMost().size() > 0) {
                lstDataBarChart = successEvent.getHomeCustomerDataModel().getUserRunMost();
                setUpBarChart();
            }
        } else {
            if (successEvent.getError().getCode().equalsIgnoreCase("710")) {
                PreferenceUtils.clearAllPreferences(getContext());
                DataManager.setmToken("");
                // Goto login screen
                Intent intent = new Intent(getContext(), LoginActivity.class);
                startActivity(intent);
                getActivity().finish();
            } else {
                DialogUtil.showAlertDialog(getContext(), null,
                        successEvent.getError().getMessage());
            }
        }
        // Removing sticky events after a response stops a stored GetContractIdSuccessEvent from
        // firing another request when the fragment registers again on resume.
        contractId = "";
        event.removeAllStickyEvents();
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void getContractIdSuccess(GetContractIdSuccessEvent successEvent) {
        // Runs on the main thread, and also right at registration if a sticky event is stored, so
        // it may touch views directly.
        contractId = successEvent.getContractId();
        if (!contractId.isEmpty()) {
            showLoading();
            tvTotalKm.setText("0");
            tvTotalDriver.setText("0");
            // Lists, labels and chart contents are cleared first so the previous contract's slices
            // and bars are gone while the new data loads.
            if (lstDataPieChart != null) {
                lstDataPieChart.clear();
            }
            if (lstDataBarChart != null) {
                lstDataBarChart.clear();
            }
            if (name != null) {
                name.clear();
            }
            bcKmByTime.clear();
            pcTotalKm.clear();
            bcKmByTime.invalidate();
            pcTotalKm.invalidate();
            DataManager.requestInfoHomeScreenCustomer(contractId);
            contractId = "";
        }
    }

    @Subscribe
    public void onError(ErrorEvent errorEvent) {
        // Resetting contractId and dropping sticky events means a stored contract-id event is not
        // delivered again on the next registration.
        hideLoading();
        event.removeAllStickyEvents();
        contractId = "";
        DialogUtil.showAlertDialog(getContext(), null, errorEvent.getMessage());
    }

    //set up pie chart
    private void setUpPieChart() {
        // Pie box side is six tenths of the screen width minus 60dp, with integer division, e.g.
        // 1080px wide and 60dp = 180px gives (900 / 10) * 6 = 540px square.
        int pieWidth = ((ScreenUtil.getWidthScreen(getContext()) -
                ScreenUtil.convertDpToPixel(getContext(), 60)) / 10) * 6;
        flPieBox = mRootView.findViewById(R.id.flPieBox);
        llPieCharDes = mRootView.findViewById(R.id.llPieCharDes);

        pcTotalKm.setTouchEnabled(false);
        flPieBox.setLayoutParams(new LinearLayout.LayoutParams(pieWidth, pieWidth));

        pcTotalKm.setHoleRadius(45f);
        pcTotalKm.setTransparentCircleRadius(50f);
        pcTotalKm.getDescription().setEnabled(false);
        pcTotalKm.setDrawHoleEnabled(false);

        pcTotalKm.setCenterTextSize(10);
        Legend l = pcTotalKm.getLegend();
        // The built-in legend is turned off; generatePieData fills llPieCharDes with one coloured
        // row per area instead.
        l.setEnabled(false);
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        l.setWordWrapEnabled(true);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.RIGHT);
        l.setOrientation(Legend.LegendOrientation.VERTICAL);
        pcTotalKm.setDrawEntryLabels(false);
        // generatePieData also rebuilds the legend rows, so llPieCharDes has to be looked up
        // before this call, as done above.
        pcTotalKm.setData(generatePieData(lstDataPieChart));
        pcTotalKm.invalidate();
    }

    protected PieData generatePieData(List<TotalDistanceByAreaModel> lstDataPieChart) {
        ArrayList<PieEntry> entries1 = new ArrayList<>();

        // Old rows are removed first so repeated calls do not stack legends from earlier
        // responses.
        llPieCharDes.removeAllViews();
        for (int i = 0; i < lstDataPieChart.size(); i++) {

            // One unlabelled slice per area, in list order; Float.valueOf throws
            // NumberFormatException if the distance text is not a number.
            entries1.add(new PieEntry(Float.valueOf(lstDataPieChart.get(i).getTotalDistance())));

            LayoutInflater vi = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View viewRow = vi.inflate(R.layout.item_chart_des, null);
            View vLeftDesBox = viewRow.findViewById(R.id.vLeftDesBox);
            TextView tvArea = viewRow.findViewById(R.id.tvArea);

            // colours repeat like the pie slices when there are more areas than colours
            vLeftDesBox.setBackgroundColor(MATERIAL_COLORS[i % MATERIAL_COLORS.length]);
            tvArea.setText(lstDataPieChart.get(i).getDistrictName());

            llPieCharDes.addView(viewRow);
        }

        // No label is needed because the chart's own legend is disabled.
        PieDataSet ds1 = new PieDataSet(entries1, null);
        ds1.setColors(MATERIAL_COLORS);
        ds1.setSliceSpace(0f);
        ds1.setValueTextColor(Color.WHITE);
        ds1.setValueTextSize(12f);

        PieData d = new PieData(ds1);

        return d;
    }

    //set Up bar chart
    private void setUpBarChart() {
        // generateBarData also rebuilds name, which the x-axis formatter reads below, so it must
        // run first.
        BarData data = generateBarData(lstDataBarChart);
        data.setValueTextColor(Color.BLACK);
        bcKmByTime.getDescription().setEnabled(false);
        bcKmByTime.setDrawGridBackground(false);
        bcKmByTime.setScaleEnabled(false);

        XAxis xAxis = bcKmByTime.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        // One label per driver, to match bars placed at x = 1 to n.
        xAxis.setLabelCount(lstDataBarChart.size());
        if (name != null) {
            IAxisValueFormatter xAxisFormatter = new MyXAxisValueFormatter(name);
            xAxis.setValueFormatter(xAxisFormatter);
        }

        YAxis leftAxis = bcKmByTime.getAxisLeft();
        // Five left-axis labels, not forced to exact positions, with 15 percent headroom above the
        // tallest bar.
        leftAxis.setLabelCount(5, false);
        leftAxis.setSpaceTop(15f);
        leftAxis.setValueFormatter(new MyYAxisValueFormatter());

        YAxis rightAxis = bcKmByTime.getAxisRight();
        rightAxis.setEnabled(false);

        bcKmByTime.getLegend().setEnabled(false);

        bcKmByTime.setData(data);
        // Fit-bars pads the x range by half a bar width at each end so the outer bars are not cut
        // off.
        bcKmByTime.setFitBars(true);
        bcKmByTime.invalidate();
    }

    private BarData generateBarData(List<DriverDataReportModel> lstDataBarChart) {

        ArrayList<BarEntry> entries = new ArrayList<>();
        // Recreated on each call so the labels belong only to the current drivers.
        name = new ArrayList<>();
        for (int i = 0; i < lstDataBarChart.size(); i++) {
            name.add(getName(lstDataBarChart.get(i).getName()));
            // Kilometres are rounded half up to whole numbers, e.g. 12.5 becomes 13 and 12.4
            // becomes 12.
            int value = Math.round(lstDataBarChart.get(i).getTotalKm().floatValue());
            // Bars sit at x = 1 to n rather than 0 to n - 1, so bar i is at position i + 1.
            entries.add(new BarEntry(i + 1, value));
        }

        int[] barChartColor = new int[]{
                ColorTemplate.rgb("#2CAEE4")
        };

        BarDataSet d = new BarDataSet(entries, "New DataSet ");
        d.setDrawValues(false);
        d.setColors(barChartColor);
        d.setBarShadowColor(Color.rgb(203, 203, 203));

        ArrayList<IBarDataSet> sets = new ArrayList<>();
        sets.add(d);

        BarData cd = new BarData(sets);
        // A bar width of 0.9 against the 1.0 spacing between x positions leaves a small gap
        // between neighbouring bars.
        cd.setBarWidth(0.9f);
        return cd;
    }

    //get lastname
    private String getName(String fullName) {
        // Splits on single spaces and keeps the last piece, e.g. "A B C" yields "C"; trailing
        // spaces are ignored because split drops trailing empty strings.
        String[] bits = fullName.split(" ");
        String lastName = bits[bits.length - 1];
        return lastName;
    }

    private void setUpLineChart() {
        lcDriver.setScaleEnabled(false);
        lcDriver.getDescription().setEnabled(false);

        List<Entry> entries = new ArrayList<>();
        List<Entry> entries1 = new ArrayList<>();

        for (int i = 1; i < 30; i++) {
            entries.add(new Entry(i, (float) (Math.random() * 70) + 30));
            entries1.add(new Entry(i, (float) (Math.random() * 560) + 40));
        }

        ArrayList<ILineDataSet> sets = new ArrayList<>();
        LineDataSet dataSet = new LineDataSet(entries, "Test");
        dataSet.setColor(ContextCompat.getColor(getContext(), R.color.green_logo));
        dataSet.setDrawCircles(false);
        dataSet.setDrawValues(false);
        dataSet.setLineWidth(2f);
        dataSet.setAxisDependency(YAxis.AxisDependency.LEFT);
        LineDataSet dataSet1 = new LineDataSet(entries1, "Test1");
        dataSet1.setColor(Color.RED);
        dataSet1.setDrawCircles(false);
        dataSet1.setDrawValues(false);
        dataSet1.setAxisDependency(YAxis.AxisDependency.RIGHT);
        dataSet1.setLineWidth(2f);
        sets.add(dataSet);
        sets.add(dataSet1);
        LineData lineData = new LineData(sets);

        lcDriver.setDrawGridBackground(false);
        lcDriver.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);
        lcDriver.getXAxis().setDrawGridLines(false);
        lcDriver.getXAxis().setGranularity(1f);
        lcDriver.setDrawBorders(false);

        lcDriver.getLegend().setEnabled(false);

        lcDriver.setData(lineData);
        lcDriver.invalidate();

        llLineDes.removeAllViews();
        LayoutInflater vi = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View viewRow = vi.inflate(R.layout.item_chart_des, null);
        View vLeftDesBox = viewRow.findViewById(R.id.vLeftDesBox);
        TextView tvArea = viewRow.findViewById(R.id.tvArea);

        vLeftDesBox.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.green_logo));
        tvArea.setText("Số km");

        llLineDes.addView(viewRow);

        viewRow = vi.inflate(R.layout.item_chart_des, null);
        vLeftDesBox = viewRow.findViewById(R.id.vLeftDesBox);
        tvArea = viewRow.findViewById(R.id.tvArea);

        vLeftDesBox.setBackgroundColor(Color.RED);
        tvArea.setText("Số giờ");

        llLineDes.addView(viewRow);
    }

    /**
     * Compares a yyyy-MM-dd date with today at day precision: now is formatted to the same pattern
     * and parsed back so its time of day is dropped, and only the leading date part of the input
     * is read.
     */
    private int compareDate(String date) {
        int i;
        try {
            DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
            Date cal = Calendar.getInstance().getTime();
            String currentDate = dateFormat.format(cal);
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
            Date d1 = formatter.parse(date);
            Date d2 = formatter.parse(currentDate);
            // 0: date before today, 1: today or later
            i = d1.compareTo(d2) < 0 ? 0 : 1;
        } catch (ParseException e1) {
            e1.printStackTrace();
            // 2 marks an unparseable date; onGetListContractSuccess then treats that contract as
            // not current.
            i = 2;
        }
        return i;
    }
}
