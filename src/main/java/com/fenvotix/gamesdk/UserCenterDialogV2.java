/*
 * Shows a user-center dialog with the player's ID, a logout button and a close button, all skinned
 * with images. Each image is read from an update folder in the app's files directory when it is
 * present there, and from assets otherwise. onCreate inflates the layout, builds backgrounds from
 * those images, sizes the buttons from the images' pixel bounds and the window from fixed numbers
 * through Convert, then sets the ID text and attaches click handlers. setUserId must be called
 * before the dialog is first shown, because the ID text is set only once, in onCreate.
 */
package com.fenvotix.gamesdk;

import android.app.Dialog;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.beltavio.dsw.gw.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

public class UserCenterDialogV2 extends Dialog {

	private UserCenterDialogV2 thiz = null;

	private String APPLICATION_PATH = "";

	private static final float ORG_SCREEN_WIDTH = 960.0f;
	private static final float ORG_SCREEN_HEIGHT = 640.0f;
	private static final String[] Img_Res = { "peldenia_id_show.png", "peldenia_logout.png",
			"peldenia_ic_center_close.png", "dialog_background.png" };

	private Context context = null;
	private String _userId = "";
	private float sx = 1.0f, sy = 1.0f;
	private Button mbtnUserInfo = null;

	public UserCenterDialogV2(Context context, int themeResId) {
		super(context, themeResId);
		this.context = context;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Convert.sharedConvert().init(context);

		// The trailing slash is needed because the Img_Res names are appended directly, giving for
		// example <files dir>/update/peldenia_logout.png.
		APPLICATION_PATH = this.context.getFilesDir().getAbsolutePath() + "/update/";

		LayoutInflater inflater = LayoutInflater.from(context);
		RelativeLayout layout = (RelativeLayout) inflater.inflate(R.layout.setting_peldenia, null);
		setContentView(layout);

		// If any of the three views is missing, onCreate returns here, leaving the window at its
		// default size, the ID unset and no click handlers attached.
		if ((mbtnUserInfo = findViewById(R.id.btnUserInfo)) == null) {
			return;
		}

		Button mbtnLogout = findViewById(R.id.btnLogout);
		if (mbtnLogout == null) {
			return;
		}

		final ImageView mbtnClose = findViewById(R.id.btnClose);
		if (mbtnClose == null) {
			return;
		}

		try {
			// The Img_Res index picks the role: 3 is the dialog background, 2 the close button, 0
			// user info and 1 logout. Each image is passed as both the normal and the pressed
			// drawable, so it looks the same in every state.
			BitmapDrawable normalDrawable = getBitmapDrawable(context, Img_Res[3]);
			BitmapDrawable selectDrawable = getBitmapDrawable(context, Img_Res[2]);
			BitmapDrawable userDrawable = getBitmapDrawable(context, Img_Res[0]);
			BitmapDrawable logoutDrawable = getBitmapDrawable(context, Img_Res[1]);
			layout.setBackground(getBtnDrawable(normalDrawable, normalDrawable));
			mbtnClose.setBackground(getBtnDrawable(selectDrawable, selectDrawable));

			mbtnUserInfo.setBackground(getBtnDrawable(userDrawable, userDrawable));
			mbtnLogout.setBackground(getBtnDrawable(logoutDrawable, logoutDrawable));

			// Only image 0's bounds are decoded, and both the user-info and logout buttons take
			// that size, so logout is laid out at the user-info image's size.
			BitmapFactory.Options options = getBmpOptions(context, Img_Res[0]);

			RelativeLayout.LayoutParams paramUserInfo = (RelativeLayout.LayoutParams) mbtnUserInfo.getLayoutParams();
			paramUserInfo.width = Convert.sharedConvert().getW(options.outWidth);
			paramUserInfo.height = Convert.sharedConvert().getH(options.outHeight);

			RelativeLayout.LayoutParams paramLogout = (RelativeLayout.LayoutParams) mbtnLogout.getLayoutParams();
			paramLogout.width = Convert.sharedConvert().getW(options.outWidth);
			paramLogout.height = Convert.sharedConvert().getH(options.outHeight);
			paramLogout.topMargin = Convert.sharedConvert().getH(50);

			options = getBmpOptions(context, Img_Res[2]);
			RelativeLayout.LayoutParams paramClose = (RelativeLayout.LayoutParams) mbtnClose.getLayoutParams();
			paramClose.width = Convert.sharedConvert().getW(options.outWidth);
			paramClose.height = Convert.sharedConvert().getH(options.outHeight);
			paramClose.bottomMargin = Convert.sharedConvert().getH(30);
		} catch (Exception e) {
			// Any failure here, such as a failed layout-params cast, is only printed; the window
			// is still sized with whatever backgrounds were already set.
			e.printStackTrace();
		}

		Window dialogWindow = this.getWindow();
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		// The window size comes from the fixed values 818 by 495 through Convert, not from the
		// images; setAttributes applies the changed attributes to the window.
		lp.width = Convert.sharedConvert().getW(818);
		lp.height = Convert.sharedConvert().getH(495);

		dialogWindow.setAttributes(lp);
		Log.d("UserCenterDialogV2", "Height = " + lp.height + ", width = " + lp.width);

		showDetailInfo();

		addBtnsListener();
	}

	protected void addBtnsListener() {
		// Both handlers clear the SdkTool user-center flag before dismissing; logout sends the
		// logout message first.
		findViewById(R.id.btnClose).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				SdkTool.setEnterUserCenter(false);
				dismiss();
			}
		});

		findViewById(R.id.btnLogout).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				SdkTool.sendMessageLogout();
				SdkTool.setEnterUserCenter(false);
				dismiss();
			}
		});
	}

	protected void showDetailInfo() {
		Button btnUserId = findViewById(R.id.btnUserInfo);
		btnUserId.setText("ID: " + _userId);
	}

	/**
	 * Assets are used only when the update file is absent; if the asset cannot be opened, the
	 * error is printed and null is returned.
	 */
	private BitmapDrawable getBitmapDrawable(Context context, String fileName) {
		File file = new File(APPLICATION_PATH + fileName);
		BitmapDrawable drawable = null;
		if (file.exists()) {
			drawable = new BitmapDrawable(context.getResources(), file.getAbsolutePath());
		} else {
			try {
				InputStream stream = context.getAssets().open(fileName);
				drawable = new BitmapDrawable(context.getResources(), stream);
				stream.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return drawable;
	}

	private BitmapFactory.Options getBmpOptions(Context context, String filename) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		// With inJustDecodeBounds set, decodeStream fills only outWidth and outHeight and
		// allocates no bitmap, which is all onCreate reads.
		options.inJustDecodeBounds = true;

		try {
			File file = new File(APPLICATION_PATH + filename);

			if (file.exists()) {
				FileInputStream stream = new FileInputStream(file.getAbsoluteFile());
				BitmapFactory.decodeStream(stream, new Rect(), options);
				stream.close();
			} else {
				InputStream stream = context.getAssets().open(filename);
				BitmapFactory.decodeStream(stream, new Rect(), options);
				stream.close();
			}
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return options;
	}

	private Drawable getBtnDrawable(Drawable normal, Drawable press) {
		// StateListDrawable uses the first state set that matches, in the order added, and a
		// negative id means that state must be absent. Unpressed views show normal when not
		// focused and press when focused, and pressed views show press.
		StateListDrawable stateDrawable = new StateListDrawable();
		stateDrawable.addState(new int[] { -android.R.attr.state_focused, -android.R.attr.state_selected,
				-android.R.attr.state_pressed }, normal);
		stateDrawable.addState(new int[] { -android.R.attr.state_focused, android.R.attr.state_selected,
				-android.R.attr.state_pressed }, normal);
		stateDrawable.addState(new int[] { android.R.attr.state_focused, -android.R.attr.state_selected,
				-android.R.attr.state_pressed }, press);
		stateDrawable.addState(new int[] { android.R.attr.state_focused, android.R.attr.state_selected,
				-android.R.attr.state_pressed }, press);
		stateDrawable.addState(new int[] { android.R.attr.state_selected, android.R.attr.state_pressed }, press);
		stateDrawable.addState(new int[] { android.R.attr.state_pressed }, press);
		return stateDrawable;
	}

	public void setUserId(String userId) {
		_userId = userId;
	}

}
