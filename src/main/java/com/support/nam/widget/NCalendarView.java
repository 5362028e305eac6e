/*
 * Shows a six-week month grid whose header holds a formatted title and a background color chosen
 * by the month's season. mCurrentDate is the shared state: the prev and next buttons move it by
 * one month, a day tap sets it to the tapped date, and the adapter reads it to mark the selected
 * cell. initControl only wires views and listeners, so updateCalendar must be called before the
 * grid has an adapter. Day presses reach the caller only after setEventHandler has been called.
 */
package com.support.nam.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.support.nam.Nlog;
import com.support.nam.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;

/**
 * Month grid with a season-colored header. Every constructor builds the child views through
 * initControl.
 */
public class NCalendarView extends LinearLayout {
	// internal components
	private LinearLayout mLayoutHeader;
	private ImageView mBtnPrev;
	private ImageView mBtnNext;
	private TextView mTvDate;
	private GridView mGridCalendar;

	// seasonal colors
	int[] rainbow = {
		R.color.summer,
		R.color.fall,
		R.color.winter,
		R.color.spring
	};

	// month-season association (northern hemisphere, sorry australia :)
	int[] monthSeason = { 2, 2, 3, 3, 3, 0, 0, 0, 1, 1, 1, 2};

	/**
	 * Default title pattern, used when the dateFormat attribute is missing or empty.
	 */
	private static final String DATE_FORMAT = "yyyy년 MM월";
	private String mDateFormat;

	/**
	 * Holds both the month on display and the selected day; changed by the arrow buttons and by
	 * day taps.
	 */
	private Calendar mCurrentDate;

	private EventHandler mEventHandler = null;

	private static final String TAG = Nlog.makeTag(NCalendarView.class);
	private CalendarAdapter mCalendarAdapter;

	/**
	 * Six rows of seven days, so the grid always starts on a week boundary and shows some days
	 * from the months on either side.
	 */
	private static final int DAYS_COUNT = 42;

	public NCalendarView(Context context) {
		super(context);
		initControl(context, null);
	}

	public NCalendarView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initControl(context, attrs);
	}

	public NCalendarView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initControl(context, attrs);
	}

	/**
	 * Load control xml layout
	 */
	private void initControl(Context context, AttributeSet attrs) {
		// Starts at the current moment, so the first updateCalendar shows this month.
		mCurrentDate = Calendar.getInstance();

		LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflated straight into this layout, which lets the findViewById calls below find the
		// header and grid children.
		inflater.inflate(R.layout.widget_custom_calendar, this);

		mLayoutHeader = (LinearLayout)findViewById(R.id.calendar_header);
		mBtnPrev = (ImageView)findViewById(R.id.img_prev);
		mBtnNext = (ImageView)findViewById(R.id.img_next);
		mTvDate = (TextView)findViewById(R.id.tv_current);
		mGridCalendar = (GridView)findViewById(R.id.grid_calendar);
		mBtnNext.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Calendar.add carries into the year, so December plus one month gives January of
				// the next year.
				mCurrentDate.add(Calendar.MONTH, 1);
				// Passes null, so event highlights from an earlier updateCalendar are dropped
				// whenever the month changes.
				updateCalendar(null);
			}
		});
		mBtnPrev.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				mCurrentDate.add(Calendar.MONTH, -1);
				updateCalendar(null);
			}
		});

		// long-pressing a day
		mGridCalendar.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
			@Override
			public boolean onItemLongClick(AdapterView<?> view, View cell, int position, long id) {
				// Returning false leaves the long press unconsumed when nobody is listening.
				if (mEventHandler == null)
					return false;

				// The adapter's items are Date objects, so the grid item can be cast directly.
				mEventHandler.onDayLongPress((Date)view.getItemAtPosition(position));
				return true;
			}
		});

		// pressing a day
		mGridCalendar.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> view, View cell, int position, long id) {
				// With no handler set, a tap does not move mCurrentDate either.
				if (mEventHandler == null) {
					return;
				}

				Date itemDate = (Date)view.getItemAtPosition(position);
				// Stores the selection but does not rebuild the grid, so the marker moves only on
				// the next notifyDataSetChanged or updateCalendar.
				mCurrentDate.setTime(itemDate);

				StringBuffer sb = new StringBuffer();
				sb.append("click day : " + mCurrentDate.get(Calendar.DAY_OF_MONTH)).append("\n");
				// Calendar.MONTH is zero-based, so a tap in March logs 2.
				sb.append("click month : " + mCurrentDate.get(Calendar.MONTH)).append("\n");
				Nlog.d(TAG, sb.toString());

				mEventHandler.onDayPress((Date)view.getItemAtPosition(position));
			}
		});

		// Must run before updateCalendar, which formats the title with mDateFormat.
		loadDateFormat(attrs);
	}

	private void loadDateFormat(AttributeSet attrs) {
		// For the one-argument constructor attrs is null, getString returns null and the default
		// pattern is used.
		TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.CalendarView);
		try {
			mDateFormat = ta.getString(R.styleable.CalendarView_dateFormat);
			if (TextUtils.isEmpty(mDateFormat)) {
				mDateFormat = DATE_FORMAT;
			}
		} finally {
			// Recycled in finally so the TypedArray is released even if reading the attribute
			// throws.
			ta.recycle();
		}
	}

	/**
	 * Does nothing before the first updateCalendar, because no adapter exists yet.
	 */
	public void notifyDataSetChanged() {
		if (mCalendarAdapter != null) {
			mCalendarAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * Display dates correctly in grid
	 */
	public void updateCalendar(HashSet<Date> events) {
		ArrayList<Date> cells = new ArrayList<>();
		// Works on a clone so stepping through the cells does not move the displayed month.
		Calendar calendar = (Calendar)mCurrentDate.clone();

		// determine the cell for current month's beginning
		calendar.set(Calendar.DAY_OF_MONTH, 1);
		// Steps back to Sunday: if the 1st is a Wednesday (DAY_OF_WEEK 4), it subtracts 3 days, so
		// the first cell is always a Sunday.
		calendar.add(Calendar.DAY_OF_MONTH, -(calendar.get(Calendar.DAY_OF_WEEK) - 1));

		// fill cells
		while (cells.size() < DAYS_COUNT) {
			// getTime returns a new Date on each call, so every cell holds its own day.
			cells.add(calendar.getTime());
			calendar.add(Calendar.DAY_OF_MONTH, 1);
		}

		// update grid
		mCalendarAdapter = new CalendarAdapter(getContext(), cells, events);
		mGridCalendar.setAdapter(mCalendarAdapter);

		// update title
		SimpleDateFormat sdf = new SimpleDateFormat(mDateFormat);
		mTvDate.setText(sdf.format(mCurrentDate.getTime()));

		// The month index 0 to 11 selects a season 0 to 3, which selects a color; January (0) maps
		// to 2, the winter color.
		int month = mCurrentDate.get(Calendar.MONTH);
		int season = monthSeason[month];
		int color = rainbow[season];

		mLayoutHeader.setBackgroundColor(getResources().getColor(color));
	}

	public void setEventHandler(EventHandler eventHandler) {
		this.mEventHandler = eventHandler;
	}

	/**
	 * Assign event handler to be passed needed events
	 */
	public interface EventHandler {
		void onDayLongPress(Date date);
		void onDayPress(Date date);
	}

	/**
	 * Adapter for calendar days
	 */
	private class CalendarAdapter extends ArrayAdapter<Date> {
		private LayoutInflater mInflater;
		/**
		 * May be null, which means no day is highlighted.
		 */
		private HashSet<Date> eventDays;

		public CalendarAdapter(Context context, ArrayList<Date> days, HashSet<Date> eventDays) {
			super(context, R.layout.widget_custom_calendar_day, days);
			this.eventDays = eventDays;
			mInflater = LayoutInflater.from(context);
		}

		@Override
		public View getView(int position, View view, ViewGroup parent) {
			// day in question
			Date date = getItem(position);
			// These Date accessors return the day of month, a zero-based month and the year minus
			// 1900; they are only compared with values from the same accessors.
			int day = date.getDate();
			int month = date.getMonth();
			int year = date.getYear();

			// today
			Date today = new Date();

			// inflate item if it does not exist yet
			View cell = view;
			// Recycled cells are reused as they are, so every style set below must also be reset.
			if (cell == null) {
				cell = mInflater.inflate(R.layout.widget_custom_calendar_day, parent, false);
			}

			// look for an event on this day
			cell.setBackgroundResource(0);
			// Matches on day, month and year only, ignoring time of day; each cell scans the whole
			// set.
			if (eventDays != null) {
				for (Date eventDay: eventDays) {
					if (eventDay.getDate() == day &&
						eventDay.getMonth() == month &&
						eventDay.getYear() == year) {
						cell.setBackgroundResource(R.drawable.nam_calendar_event);
						break;
					}
				}
			}

			// clear styling
			TextView tvDay = cell.findViewById(R.id.tv_day);
			ImageView imgClick = cell.findViewById(R.id.img_click);
			// Resets the typeface and color so a recycled cell does not keep the today or
			// greyed-out style from its last position.
			tvDay.setTypeface(null, Typeface.NORMAL);
			tvDay.setTextColor(Color.BLACK);
			// Compares with today's month and year, not with the month held in mCurrentDate.
			if (month != today.getMonth() || year != today.getYear()) {
				// if this day is outside current month, grey it out
				tvDay.setTextColor(getResources().getColor(R.color.greyed_out));
			} else if (day == today.getDate()) {
				// if it is today, set it to bold with the today color
				tvDay.setTypeface(null, Typeface.BOLD);
				tvDay.setTextColor(getResources().getColor(R.color.today));
			}

			// Both Calendar.MONTH and Date.getMonth are zero-based, so the month indexes compare
			// directly; the year is not compared.
			int clickDay = mCurrentDate.get(Calendar.DAY_OF_MONTH);
			int clickMonth = mCurrentDate.get(Calendar.MONTH);
			if (day == clickDay && month == clickMonth) {
				imgClick.setVisibility(View.VISIBLE);
			} else {
				imgClick.setVisibility(View.GONE);
			}

			// set text
			tvDay.setText(String.valueOf(date.getDate()));

			// Keeps the cell's date on the view for anyone who reads the tag.
			cell.setTag(date);
			return cell;
		}
	}
}
