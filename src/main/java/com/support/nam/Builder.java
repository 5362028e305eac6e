/*
 * Builds a popup in two modes from values that the chained setters only store, so every setter
 * must run before show() reads them. Without a WindowManager, show() calls createDlg(), which puts
 * widget_builder into a Dialog and fills it through buildComponent(Dialog). With one, show() calls
 * create(), which inflates the same layout as a free view, fills it through buildComponent(View),
 * adds it to the window manager and makes it draggable. A static flag and a weak reference to the
 * last shown dialog are shared by all instances; while the flag is set, show() does nothing until
 * a dialog's dismiss listener or the overlay's dismiss() clears it.
 */
package com.support.nam;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.text.Editable;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Description: 다양한 컴포넌트 적용 와 Pop-up Type 적용한 AlertDialog
 */
public class Builder {
	/**
	 * Used to inflate the layout, build the Dialog and its RadioButtons, and look up strings; when
	 * it is an Activity it becomes the dialog's owner, which isShowStatus() relies on.
	 */
	private final Context mContext;
	private CharSequence mTitle;
	private String mMessage;
	private CharSequence mLinkMessage;
	/**
	 * Only the three-argument constructor sets this; a non-null value makes show() and dismiss()
	 * use the overlay path instead of a Dialog.
	 */
	private WindowManager mWindowManager;
	/**
	 * Created in create() and then shared with the drag listener, which moves the overlay by
	 * changing its x and y.
	 */
	private WindowManager.LayoutParams mParams;
	/**
	 * Root of the overlay built by the last create(); dismiss() removes this view and movePopup()
	 * attaches the drag listener to it.
	 */
	private View mCurrentView;
	private StringUtils.ILinkClick mLinkClickListener;
	private int mIcon;
	/**
	 * Shared by setPositiveButton and setDlgPositiveButton; an empty or null value leaves the
	 * positive button hidden in both modes.
	 */
	private CharSequence mPositiveText;
	/**
	 * Only the overlay path calls this; the dialog path calls mDlgPositiveBtnlistener instead.
	 */
	private View.OnClickListener mPositiveBtnlistener;
	private DialogInterface.OnClickListener mDlgPositiveBtnlistener;
	private int mPositiveIconResId = 0;
	private CharSequence mNegativeText;
	private int mNegativeIconResId = 0;
	private View.OnClickListener mNegativeBtnlistener;
	private DialogInterface.OnClickListener mDlgNegativeBtnlistener;
	/**
	 * Both default to true, so a dialog closes with back or an outside touch unless the setters
	 * turn this off.
	 */
	private boolean mCancel = true, mCancelTouchOutside = true;
	private ArrayList<String> mRadioList;
	private OnRadioButtonListener mRadioButtonListener;
	/**
	 * Only dialog mode uses this, because show() starts the timer only when mCurrentDlg exists.
	 */
	private int mCloseDelay;
	/**
	 * Set by show() in dialog mode only; it stays null for a Builder created with a WindowManager.
	 */
	private Dialog mCurrentDlg;
	private String mCheckBoxMsg;
	/**
	 * Gravity.CENTER unless the two-argument constructor passes another value.
	 */
	private int mMsgGravity;
	private CharSequence mEditMsg, mEditHint;
	private OnEditChangeListener mEditChangeListener;
	private OnCheckBoxListener mCheckListener;
	/**
	 * Passes the fixed sizes 300x300 for the overlay window and 400x200 for a buttons-only row
	 * through convertWidth and convertHeight.
	 */
	private ResolutionUtils mResolutionUtils;
	/**
	 * Static, so it is shared by every Builder: while one popup is marked as shown, show() on any
	 * other instance does nothing until a dismiss clears it.
	 */
	private static boolean mIsShowStatus;
	/**
	 * Holds the dialog from the last show() without keeping it from garbage collection. Overlay
	 * shows store null here, so the owner check in isShowStatus() cannot clear their flag.
	 */
	private static WeakReference<Dialog> sShownDlg = new WeakReference<>(null);

	public Builder(Context context) {
		this.mContext = context;
		this.mMsgGravity = Gravity.CENTER;
		mResolutionUtils = new ResolutionUtils(context);
	}

	/**
	 * Same as the one-argument form, but the caller chooses the message gravity, for example
	 * Gravity.START for left-aligned text.
	 */
	public Builder(Context context, int gravity) {
		this.mContext = context;
		this.mMsgGravity = gravity;
		mResolutionUtils = new ResolutionUtils(context);
	}

	/**
	 * A non-null wm routes show() to create() and addView instead of building a Dialog.
	 */
	public Builder(Context context, WindowManager wm) {
		this.mContext = context;
		mWindowManager = wm;
		mMsgGravity = Gravity.CENTER;
		mResolutionUtils = new ResolutionUtils(context);
	}
	/**
	 * 타이틀 추가
	 *
	 * @param title
	 *            String text
	 */
	public Builder setTitle(CharSequence title) {
		this.mTitle = title;
		return this;
	}

	/**
	 * 메지시 추가
	 *
	 * @param message
	 *            String text
	 */
	public Builder setMessage(String message) {
		this.mMessage = message;
		return this;
	}

	/**
	 * Only the first occurrence inside mMessage is coloured red; a value not found in the message
	 * leaves the plain text.
	 */
	private String mMessageHighlight;

	/**
	 * 특정 문자열만 강조 적용
	 *
	 * @param highlight
	 *            String text
	 */
	public Builder setMessageHighlight(String highlight) {
		this.mMessageHighlight = highlight;
		return this;
	}

	/**
	 * 필요시 링크 추가
	 * @param message
	 *            String text
	 */
	public Builder setLInkMessage(CharSequence message) {
		this.mLinkMessage = message;
		return this;
	}

	/**
	 * 사용자 입력텍스트 필요시 추가
	 * @param msg
	 *            edit text msg
	 * @param hint
	 *            edit text hint
	 * @param listener
	 *            OnEditChangeListener
	 */
	public Builder setEditText(CharSequence msg, CharSequence hint, OnEditChangeListener listener) {
		this.mEditMsg = msg;
		this.mEditHint = hint;
		this.mEditChangeListener = listener;
		return this;
	}

	/**
	 *  <pre>
	 * String link_desc = "<a href=링크 주소>";
	 * link_desc += "<u><b>테스트</b></u>";
	 * link_desc += "</a>";
	 * 이런식으로 구성 하면된다
	 * </pre>
	 *
	 * @param listener
	 *            link 클릭 이벤트 리스너
	 */
	public Builder setLinkClickListener(StringUtils.ILinkClick listener) {
		this.mLinkClickListener = listener;
		return this;
	}

	/**
	 * 체크박스 추가
	 * @param msg 문자영
	 * @param listener 클릭 리스너
	 */
	public Builder setShowCheckBox(String msg, OnCheckBoxListener listener) {
		this.mCheckBoxMsg = msg;
		this.mCheckListener = listener;
		return this;
	}
	/**
	 * 긍정의 문자열이 포함된 다이얼로그 버튼 추가
	 *
	 * @param buttonText
	 *            string resource
	 * @param listener
	 *            alert Dialog Interface Listener
	 */
	public Builder setDlgPositiveButton(CharSequence buttonText, final DialogInterface.OnClickListener listener) {
		// Icon id 0 means no icon image is made visible.
		setDlgPositiveButton(buttonText, listener, 0);
		return this;
	}

	/**
	 * 긍정의 문자열이 포함된 다이얼로그 버튼 추가
	 * @param buttonText string resource
	 * @param listener alert Dialog Interface Listener
	 */
	public Builder setDlgPositiveButton(CharSequence buttonText, final DialogInterface.OnClickListener listener, int iconResId) {
		// Overwrites the text and icon that setPositiveButton also uses. Only this listener is
		// wired in dialog mode, so it has no effect on a Builder that has a WindowManager.
		this.mPositiveText = buttonText;
		this.mDlgPositiveBtnlistener = listener;
		this.mPositiveIconResId = iconResId;
		return this;
	}

	/**
	 * 긍정의 문자열이 포함된 버튼 추가
	 *
	 * @param buttonText
	 *            string resource
	 * @param listener
	 *            View click listener
	 */
	public Builder setPositiveButton(CharSequence buttonText, View.OnClickListener listener) {
		setPositiveButton(buttonText, listener, 0);
		return this;
	}

	/**
	 * 긍정의 문자열이 포함된 버튼 추가
	 * @param buttonText string resource
	 * @param listener View click listener
	 */
	public Builder setPositiveButton(CharSequence buttonText, View.OnClickListener listener, int iconResId) {
		// Only overlay mode calls this listener, and its clicks do not close the popup; the caller
		// must call dismiss().
		this.mPositiveText = buttonText;
		this.mPositiveBtnlistener = listener;
		this.mPositiveIconResId = iconResId;
		return this;
	}

	/**
	 * 부정의 문자열이 포함된 다이얼로그 버튼 추가
	 *
	 * @param buttonText
	 *            string resource
	 * @param listener
	 *            alert Dialog Interface Listener
	 */
	public Builder setDlgNegativeButton(CharSequence buttonText, final DialogInterface.OnClickListener listener) {
		setDlgNegativeButton(buttonText, listener, 0 );
		return this;
	}

	/**
	 * 부정의 문자열이 포함된 다이얼로그 버튼 추가
	 * @param buttonText string resource
	 * @param listener alert Dialog Interface Listener
	 */
	public Builder setDlgNegativeButton(CharSequence buttonText, final DialogInterface.OnClickListener listener, int iconResId) {
		// Clicking calls this listener and then dismisses the dialog, with no empty-edit check,
		// unlike the positive button.
		this.mNegativeText = buttonText;
		this.mDlgNegativeBtnlistener = listener;
		this.mNegativeIconResId = iconResId;
		return this;
	}

	/**
	 * 부정의 문자열이 포함된 버튼 추가
	 *
	 * @param buttonText
	 *            string resource
	 * @param listener
	 *            View click listener
	 */
	public Builder setNegativeButton(CharSequence buttonText, View.OnClickListener listener) {
		setNegativeButton(buttonText, listener, 0 );
		return this;
	}

	/**
	 * 부정의 문자열이 포함된 버튼 추가
	 * @param buttonText string resource
	 * @param listener View click listener
	 */
	public Builder setNegativeButton(CharSequence buttonText, View.OnClickListener listener, int iconResId) {
		this.mNegativeText = buttonText;
		this.mNegativeBtnlistener = listener;
		this.mNegativeIconResId = iconResId;
		return this;
	}

	/**
	 * 라디오 버튼 추가
	 *
	 * @param list
	 *            String ArrayList
	 * @param listener
	 *            radio button listener
	 */
	public Builder setRadioButton(ArrayList<String> list, OnRadioButtonListener listener) {
		// The list is read only when the dialog is built, and its first item starts checked;
		// overlay mode ignores radio items.
		mRadioList = list;
		this.mRadioButtonListener = listener;
		return this;
	}

	/**
	 * 다이얼로그 cancel 가능 여부
	 *
	 * @param cancelable
	 *            true(취소 가능), false(취소 불가)
	 */
	public Builder setCancelable(boolean cancelable) {
		this.mCancel = cancelable;
		return this;
	}

	/**
	 * 다이얼로그 바깥 터치시 cancel 여부
	 *
	 * @param canceledOnTouchOutside
	 *            true(바깥 터치시 종료), false(종료 안함)
	 */
	public Builder setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
		this.mCancelTouchOutside = canceledOnTouchOutside;
		return this;
	}

	/**
	 * 특정시간 이후 창 닫기
	 *
	 * @param time
	 *            ms 단위, 0이면 자동으로 닫지 않음
	 */
	public Builder setAutoClose(int time) {
		this.mCloseDelay = time;
		return this;
	}

	/**
	 * 필요시 이미지 넣기
	 * @param drawableId
	 */
	public Builder setIcon(int drawableId) {
		// Any non-zero id also keeps the content area visible, even in overlay mode, where the
		// icon itself is never drawn.
		this.mIcon = drawableId;
		return this;
	}

	/**
	 * Dlg create
	 * @return create Dialog
	 */
	public Dialog createDlg() {
		// create Dialog
		Dialog dlg = new Dialog(mContext, R.style.AppTheme_Builder);
		// Only an Activity context gets an owner; with any other context getOwnerActivity()
		// returns null and isOwnerClosed() reports false.
		if (mContext instanceof Activity) dlg.setOwnerActivity((Activity) mContext);
		dlg.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dlg.setContentView(R.layout.widget_builder);
		// Fires however the dialog closes (button, back, outside touch or timer) and clears the
		// shared flag. It also drops the link, edit and radio listeners, so a second show() from
		// this Builder runs without them unless their setters are called again.
		dlg.setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface dialog) {
				mIsShowStatus = false;
				mLinkClickListener = null;
				mEditChangeListener = null;
				mRadioButtonListener = null;
			}
		});

		dlg.setCancelable(mCancel);
		dlg.setCanceledOnTouchOutside(mCancelTouchOutside);
		// The transparent window background leaves only the drawables inside widget_builder
		// visible.
		dlg.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

		// Must run after setContentView, because buildComponent finds every widget through
		// dlg.findViewById.
		buildComponent(dlg);

		return dlg;
	}

	/**
	 * Layout(LayoutInflater) create
	 * @return create View
	 */
	public View create() {
		LayoutInflater i = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View v = i.inflate(R.layout.widget_builder, null);
		// The window is a converted 300x300 of TYPE_PHONE. It is not focusable, so it takes no key
		// input, and not touch modal, so touches outside reach the windows behind. It also shows
		// over the lock screen.
		mParams = new WindowManager.LayoutParams(mResolutionUtils.convertWidth(300),mResolutionUtils.convertHeight(300), WindowManager.LayoutParams.TYPE_PHONE,
		WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
						| WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
						| WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH
						| WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED,
		PixelFormat.TRANSLUCENT);
		mParams.gravity = Gravity.CENTER;
		buildComponent(v);
		// Kept so dismiss() and movePopup() act on this exact view after show() adds it.
		mCurrentView = v;
		return v;
	}

	/**
	 * Fills only the title, message, link and the two buttons. Edit text, icon, checkbox and radio
	 * items are never shown here, and button clicks do not close the popup.
	 */
	private void buildComponent(View v) {
		//title
		if (!TextUtils.isEmpty(mTitle)) {
			// Unlike the dialog variant, this makes the whole title_layout container visible, not
			// just the title view.
			View layout = v.findViewById(R.id.title_layout);
			layout.setVisibility(View.VISIBLE);
			TextView title = (TextView) v.findViewById(R.id.title);
			title.setText(mTitle);
		}
		//msg
		if (!TextUtils.isEmpty(mMessage)) {
			TextView msg = (TextView) v.findViewById(R.id.message);
			msg.setVisibility(View.VISIBLE);
			msg.setText(mMessage);
			msg.setGravity(mMsgGravity);
			if (!TextUtils.isEmpty(mMessageHighlight)) {
				try {
					SpannableStringBuilder builder = new SpannableStringBuilder(mMessage);
					// indexOf returns -1 when the highlight is absent, which makes setSpan throw
					// IndexOutOfBoundsException; the catch then keeps the plain text set above.
					// Example: message "Pay 10 now" with highlight "10" gives index 4 and a red
					// span from 4 to 6.
					int index = mMessage.indexOf(mMessageHighlight);
					builder.setSpan(new ForegroundColorSpan(Color.parseColor("#ff0000")), index, index + mMessageHighlight.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					msg.setText(builder);
				} catch (IndexOutOfBoundsException e) {
					e.printStackTrace();
				}
			}
		}
		//Link
		if (!TextUtils.isEmpty(mLinkMessage)) {
			TextView link = (TextView) v.findViewById(R.id.link_message);
			link.setVisibility(View.VISIBLE);
			link.setText(mLinkMessage);
			// The text goes through StringUtils.setTextViewHTML only when a listener exists;
			// otherwise it stays exactly as given to setText.
			if (mLinkClickListener != null) {
				StringUtils.setTextViewHTML(link, mLinkMessage.toString(), mLinkClickListener);
			}
		}
		//confirm button
		if (!TextUtils.isEmpty(mPositiveText)) {
			final LinearLayout layout = (LinearLayout) v.findViewById(R.id.positive_container);
			layout.setVisibility(View.VISIBLE);
			TextView positive = (TextView) v.findViewById(R.id.tvPositive);
			positive.setText(mPositiveText);
			// In both variants the positive button gets the right-hand background and the negative
			// button the left-hand one.
			layout.setBackgroundResource(R.drawable.popup_btn_bg_right);

			layout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The caller's listener receives the container layout, not the view that was
					// clicked.
					if (mPositiveBtnlistener != null)
						mPositiveBtnlistener.onClick(layout);
				}
			});
			if (mPositiveIconResId != 0) {
				ImageView img = (ImageView) v.findViewById(R.id.ivPositive);
				img.setImageResource(mPositiveIconResId);
				img.setVisibility(View.VISIBLE);
			}
		}
		//cancel button
		if (!TextUtils.isEmpty(mNegativeText)) {
			final LinearLayout layout = (LinearLayout) v.findViewById(R.id.negative_container);
			layout.setVisibility(View.VISIBLE);
			TextView negative = (TextView) v.findViewById(R.id.tvNegative);
			negative.setText(mNegativeText);
			layout.setBackgroundResource(R.drawable.popup_btn_bg_left);
			layout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (mNegativeBtnlistener != null)
						mNegativeBtnlistener.onClick(layout);
				}
			});
			if (mNegativeIconResId != 0) {
				ImageView img = (ImageView) v.findViewById(R.id.ivNegative);
				img.setImageResource(mNegativeIconResId);
				img.setVisibility(View.VISIBLE);
			}
		}
		// 타이틀, 메시지, 아이콘이 모두 없으면 버튼 영역만 표시
		if (TextUtils.isEmpty(mTitle) && TextUtils.isEmpty(mMessage) && mIcon == 0) {
			// Hides the content frame and gives the button row RelativeLayout parameters converted
			// from 400x200.
			LinearLayout content = (LinearLayout) v.findViewById(R.id.content_frame);
			content.setVisibility(View.GONE);
			LinearLayout button = (LinearLayout) v.findViewById(R.id.layout_button);

			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(mResolutionUtils.convertWidth(400), mResolutionUtils.convertHeight(200));
			button.setLayoutParams(params);
		}
	}

	/**
	 * Adds the edit text, icon, checkbox and radio items to what the overlay shows, and both
	 * buttons dismiss the dialog after their callback.
	 */
	private void buildComponent(final Dialog dlg) {
		//title
		if (!TextUtils.isEmpty(mTitle)) {
			TextView title = (TextView) dlg.findViewById(R.id.title);
			title.setVisibility(View.VISIBLE);
			title.setText(mTitle);
		}
		//msg
		if (!TextUtils.isEmpty(mMessage)) {
			TextView msg = (TextView) dlg.findViewById(R.id.message);
			msg.setVisibility(View.VISIBLE);
			msg.setText(mMessage);
			msg.setGravity(mMsgGravity);
			if (!TextUtils.isEmpty(mMessageHighlight)) {
				try {
					SpannableStringBuilder builder = new SpannableStringBuilder(mMessage);
					int index = mMessage.indexOf(mMessageHighlight);
					builder.setSpan(new ForegroundColorSpan(Color.parseColor("#ff0000")), index, index + mMessageHighlight.length(),
									Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					msg.setText(builder);
				} catch (IndexOutOfBoundsException e) {
					e.printStackTrace();
				}
			}
		}
		//link link
		if (!TextUtils.isEmpty(mLinkMessage)) {
			TextView link = (TextView) dlg.findViewById(R.id.link_message);
			link.setVisibility(View.VISIBLE);
			link.setText(mLinkMessage);
			// Called even when mLinkClickListener is null, for example on a second show() after
			// the dismiss listener cleared it.
			StringUtils.setTextViewHTML(link, mLinkMessage.toString(), mLinkClickListener);
		}
		//editText
		if (!TextUtils.isEmpty(mEditHint)) {
			EditText edit = (EditText)dlg.findViewById(R.id.edit);
			edit.setHint(mEditHint);
			edit.setText(mEditMsg);
			edit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
			LinearLayout layout = (LinearLayout) dlg.findViewById(R.id.layout_edit);
			layout.setVisibility(View.VISIBLE);
			// Added after setText, so the preset text is not reported; after that, every change
			// reports the whole current text.
			edit.addTextChangedListener(new TextWatcher() {
				@Override
				public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				}

				@Override
				public void onTextChanged(CharSequence s, int start, int before, int count) {
					if (mEditChangeListener != null) {
						mEditChangeListener.onEditChange(s.toString());
					}
				}

				@Override
				public void afterTextChanged(Editable s) {
				}
			});
		}
		//icon
		if (mIcon != 0) {
			ImageView img = (ImageView) dlg.findViewById(R.id.icon);
			img.setVisibility(View.VISIBLE);
			img.setImageResource(mIcon);
		}
		//checkBox
		if (!TextUtils.isEmpty(mCheckBoxMsg)) {
			LinearLayout layout = (LinearLayout) dlg.findViewById(R.id.layout_checkbox);
			layout.setVisibility(View.VISIBLE);
			CheckBox checkBox = (CheckBox) dlg.findViewById(R.id.check);
			checkBox.setText(mCheckBoxMsg);
			checkBox.setTextColor(Color.parseColor("#000000"));
			// The listener is removed before setChecked(false), so resetting the box to unchecked
			// never reaches onCheck.
			checkBox.setOnCheckedChangeListener(null);
			checkBox.setChecked(false);
			checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
				@Override
				public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
					if (mCheckListener != null)
						mCheckListener.onCheck(isChecked);
				}
			});
		}
		//confirm button
		if (!TextUtils.isEmpty(mPositiveText)) {
			final LinearLayout layout = (LinearLayout) dlg.findViewById(R.id.positive_container);
			layout.setVisibility(View.VISIBLE);
			TextView positive = (TextView) dlg.findViewById(R.id.tvPositive);
			positive.setText(mPositiveText);
			layout.setBackgroundResource(R.drawable.popup_btn_bg_right);

			layout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// While the edit field is shown, an empty field blocks confirmation. The
					// builder_no_edit string goes to Nlog.show and the method returns without
					// calling the listener or dismissing.
					if(!TextUtils.isEmpty(mEditHint)) {
						EditText edit = (EditText)dlg.findViewById(R.id.edit);
						if(TextUtils.isEmpty(edit.getText().toString())) {
							Nlog.show(mContext, mContext.getString(R.string.builder_no_edit));
							return;
						}
					}

					// The which argument is R.id.ivPositive, not DialogInterface.BUTTON_POSITIVE,
					// so a listener shared by both buttons must compare it with ivPositive and
					// ivNegative.
					if (mDlgPositiveBtnlistener != null)
						mDlgPositiveBtnlistener.onClick(dlg, R.id.ivPositive);
					// Dismissal comes after the callback, so the listener still sees an open
					// dialog; it then triggers the dismiss listener that clears the shared flag.
					dlg.dismiss();
				}
			});
			if (mPositiveIconResId != 0) {
				ImageView img = (ImageView) dlg.findViewById(R.id.ivPositive);
				img.setImageResource(mPositiveIconResId);
				img.setVisibility(View.VISIBLE);
			}
		}
		//cancel button
		if (!TextUtils.isEmpty(mNegativeText)) {
			final LinearLayout layout = (LinearLayout) dlg.findViewById(R.id.negative_container);
			layout.setVisibility(View.VISIBLE);
			TextView negative = (TextView) dlg.findViewById(R.id.tvNegative);
			negative.setText(mNegativeText);
			layout.setBackgroundResource(R.drawable.popup_btn_bg_left);
			layout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (mDlgNegativeBtnlistener != null)
						mDlgNegativeBtnlistener.onClick(dlg, R.id.ivNegative);
					dlg.dismiss();
				}
			});
			if (mNegativeIconResId != 0) {
				ImageView img = (ImageView) dlg.findViewById(R.id.ivNegative);
				img.setImageResource(mNegativeIconResId);
				img.setVisibility(View.VISIBLE);
			}
		}

		//radio item
		if (mRadioList != null && mRadioList.size() > 0) {
			int i = 0;
			final RadioGroup radioGroup = (RadioGroup) dlg.findViewById(R.id.radio_group);
			radioGroup.setVisibility(View.VISIBLE);
			// Registered before the buttons are added, so checking the first button below already
			// reports that selection to mRadioButtonListener.
			radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
				@Override
				public void onCheckedChanged(RadioGroup group, int checkedId) {
					View radioButton = radioGroup.findViewById(checkedId);
					// The index is the checked button's position among radio_group's children. If
					// the group starts empty, items A, B and C with C tapped report 2.
					int index = radioGroup.indexOfChild(radioButton);
					if (mRadioButtonListener != null)
						mRadioButtonListener.onSelected(index);
				}
			});
			for (String item : mRadioList) {
				// Buttons are created without ids; RadioGroup gives each child an id as it is
				// added, which lets findViewById(checkedId) above locate it.
				RadioButton button = new RadioButton(mContext);
				button.setText(item);
				radioGroup.addView(button);
				// Only the first item starts checked, so a selection exists before the user taps.
				if (i == 0) {
					button.setChecked(true);
				}
				++i;
			}
		}

		// 타이틀, 메시지, 아이콘이 모두 없으면 버튼 영역만 표시
		if (TextUtils.isEmpty(mTitle) && TextUtils.isEmpty(mMessage) && mIcon == 0) {
			LinearLayout content = (LinearLayout) dlg.findViewById(R.id.content_frame);
			content.setVisibility(View.GONE);
			LinearLayout button = (LinearLayout) dlg.findViewById(R.id.layout_button);

			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(mResolutionUtils.convertWidth(400), mResolutionUtils.convertHeight(200));
			button.setLayoutParams(params);
		}
	}

	/**
	 * Does nothing while any Builder's popup is flagged as shown. Overlay mode adds the built view
	 * and enables dragging; dialog mode builds and shows a new Dialog on each call.
	 */
	public void show() {
		if (!isShowStatus()) {
			try {
				if (mWindowManager != null) {
					mWindowManager.addView(create(), mParams);
					movePopup();
				}
				else {
					mCurrentDlg = createDlg();
					if (mCurrentDlg != null)
						mCurrentDlg.show();
				}
				// For overlays dismiss() clears this flag when it removes the view.
				mIsShowStatus = true;
				// Overlay mode leaves mCurrentDlg null, so this stores null.
				sShownDlg = new WeakReference<>(mCurrentDlg);
				if (mCloseDelay != 0 && mCurrentDlg != null) {
					// Captured so the timer closes the dialog shown by this call, even if
					// mCurrentDlg is replaced later.
					final Dialog closeDlg = mCurrentDlg;
					// new Handler() binds to the calling thread's Looper, so show() must run on a
					// thread that has one, such as the main thread.
					Handler mHandler = new Handler();
					mHandler.postDelayed(new Runnable() {
						@Override
						public void run() {
							// Clearing the delay means a later show() from this Builder closes
							// automatically only after another setAutoClose call.
							mCloseDelay = 0;
							closeDlg.dismiss();
						}
					}, mCloseDelay);
				}
			} catch (WindowManager.BadTokenException e) {
				// addView or Dialog.show throws before the flag is set, so a failed show leaves
				// mIsShowStatus as it was.
				e.printStackTrace();
			}
		}
	}

	public void dismiss() {
		// Only overlays are removed here; dialogs close through their buttons, back, an outside
		// touch or the auto-close timer.
		if (mWindowManager != null) {
			if (mCurrentView != null) {
				// removeViewImmediate detaches the view synchronously before the flag is cleared.
				mWindowManager.removeViewImmediate(mCurrentView);
				mIsShowStatus = false;
			}
		}
	}

	/**
	 * window 매니저가 실행일 경우 드래그 이동 가능
	 */
	private void movePopup() {
		try {
			mCurrentView.setOnTouchListener(new View.OnTouchListener() {
				// Aliases mParams rather than copying it, so each move also updates the stored
				// window position.
				private WindowManager.LayoutParams paramsF = mParams;
				private int initialX;
				private int initialY;
				private float initialTouchX;
				private float initialTouchY;

				@Override
				public boolean onTouch(View v, MotionEvent event) {
					switch (event.getAction()) {
						case MotionEvent.ACTION_DOWN:
							// Records the window and finger start positions that every later move
							// is measured from.
							initialX = paramsF.x;
							initialY = paramsF.y;
							initialTouchX = event.getRawX();
							initialTouchY = event.getRawY();
							break;
						case MotionEvent.ACTION_UP:
							break;
						case MotionEvent.ACTION_MOVE:
							// The new position is the start plus the finger's travel: x at 0,
							// touch down at raw x 100 and a move to 160 give x 60.
							paramsF.x = initialX + (int) (event.getRawX() - initialTouchX);
							paramsF.y = initialY + (int) (event.getRawY() - initialTouchY);
							mWindowManager.updateViewLayout(mCurrentView, paramsF);
							break;
						default:
							break;
					}
					// Returning false leaves the event unconsumed, so the view's own touch
					// handling still runs.
					return false;
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Static, so callers can check before building. Example: if a dialog was shown from a screen
	 * that has since finished, the flag is cleared here and the next show() proceeds.
	 */
	public static boolean isShowStatus() {
		// A dialog left showing by a finished or destroyed screen no longer blocks the others.
		if (isOwnerClosed(sShownDlg.get()))
			mIsShowStatus = false;
		return mIsShowStatus;
	}

	/**
	 * True when the dialog's screen is finishing or destroyed, so a show flag it set is stale.
	 */
	public static boolean isOwnerClosed(Dialog dlg) {
		// A null dialog, or one without an owner Activity, counts as not closed.
		Activity owner = dlg != null ? dlg.getOwnerActivity() : null;
		return owner != null && (owner.isFinishing() || owner.isDestroyed());
	}

	/**
	 * 라디오 버튼 클릭 이벤트 리스너
	 */
	public interface OnRadioButtonListener {
		/**
		 * index is the position of the checked RadioButton inside radio_group.
		 */
		void onSelected(int index);
	}

	/**
	 * EditText change 이벤트 리스너
	 */
	public interface OnEditChangeListener {
		/**
		 * msg is the entire current text, not just the changed part.
		 */
		void onEditChange(String msg);
	}

	/**
	 *  체크박스 클릭 이벤트 리스너
	 */
	public interface OnCheckBoxListener {
		/**
		 * Not called for the reset to unchecked when the dialog is built.
		 */
		void onCheck(boolean isCheck);
	}
}
