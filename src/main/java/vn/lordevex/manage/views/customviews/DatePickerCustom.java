/*
 * Shows a date as text inside a clickable box; tapping the box opens a dialog holding a
 * DatePicker. The pick button writes the chosen date to the text as "dd/MM/yyyy ", tells the
 * optional IDatePicker listener, and closes the dialog. The close icon just dismisses the dialog.
 * The dialog is built on the first tap and reused after that.
 */
package vn.lordevex.manage.views.customviews;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Calendar;

import vn.lordevex.manage.R;
import vn.lordevex.manage.utils.DateUtils;
import vn.lordevex.manage.views.customviews.iface.IDatePicker;

public class DatePickerCustom extends FrameLayout {

    private View view;
    private LinearLayout llRangePickerBox;
    private TextView tvResult;
    private Dialog datePicker;
    private Button btnPickDate;
    private DatePicker dpDateResult;
    private ImageView ivClose;

    /**
     * One listener serves the box, the pick button and the close icon, and tells them apart by
     * view id.
     */
    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.llRangePickerBox:
                    showPickerDialog();
                    break;
                case R.id.btnPickDate:
                    setTvResult();
                    datePicker.dismiss();
                    break;
                case R.id.ivClose:
                    datePicker.dismiss();
                    break;
            }
        }
    };
    private IDatePicker iDatePicker;

    public DatePickerCustom(Context context) {
        super(context);
        setUpView();
    }

    public DatePickerCustom(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setUpView();
    }

    public DatePickerCustom(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setUpView();
    }

    private void setUpView(){
        LayoutInflater inflater = (LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with no root and then added through addView, so this FrameLayout holds the
        // inflated tree as its only child.
        view = inflater.inflate(R.layout.component_date_picker, null);
        llRangePickerBox = view.findViewById(R.id.llRangePickerBox);
        tvResult = view.findViewById(R.id.tvResult);
        llRangePickerBox.setOnClickListener(onClickListener);
        Calendar calendar = Calendar.getInstance();
        // The text starts at today's date; the format keeps a trailing space, as in setTvResult.
        String fDate = DateUtils.formatStringDateWithFormat(calendar.getTime(),"dd/MM/yyyy ");
        tvResult.setText(fDate);
        addView(view);
    }

    private void showPickerDialog(){
        // Built only once, so the picker keeps the last chosen date between openings.
        if (datePicker == null) {
            datePicker = new Dialog(getContext());
            datePicker.requestWindowFeature(Window.FEATURE_NO_TITLE);
            datePicker.setContentView(R.layout.dialog_date_picker);
            WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
            lp.copyFrom(datePicker.getWindow().getAttributes());
            // Copies the window's current attributes and widens only the width, so the dialog
            // fills the screen horizontally.
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            datePicker.getWindow().setAttributes(lp);
            btnPickDate = datePicker.findViewById(R.id.btnPickDate);
            dpDateResult = datePicker.findViewById(R.id.dpResult);
            ivClose = datePicker.findViewById(R.id.ivClose);
            // Blocks focus on the picker's inner fields, so a tap on them does not give focus to a
            // text field inside the picker.
            dpDateResult.setDescendantFocusability(DatePicker.FOCUS_BLOCK_DESCENDANTS);
            btnPickDate.setOnClickListener(onClickListener);
            ivClose.setOnClickListener(onClickListener);
        }
        // Prevents a second show call while the dialog is already open.
        if (!datePicker.isShowing())
            datePicker.show();
    }

    public void setDateChangeListener(IDatePicker iDatePicker){
        this.iDatePicker = iDatePicker;
    }

    private void setTvResult(){
        int day = dpDateResult.getDayOfMonth();
        // getMonth is zero-based, the same base Calendar.set expects, so it is passed without
        // change.
        int month = dpDateResult.getMonth();
        int year = dpDateResult.getYear();
        Calendar calendar = Calendar.getInstance();
        // Only the date changes; the time of day stays at the current time.
        calendar.set(year, month, day);
        String fDate = DateUtils.formatStringDateWithFormat(calendar.getTime(),"dd/MM/yyyy ");
        tvResult.setText(fDate);
        // The listener is optional; the text updates even when none is set.
        if (iDatePicker!=null)
        iDatePicker.onDateChange(calendar.getTime());
    }
}
