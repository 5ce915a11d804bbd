package com.dd.wyzuan;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.widget.Toast;

public class OutAct extends Activity{
	boolean isCanOut;
	private final Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 0:
				// the second back press came too late, require two presses again
				isCanOut = false;
				break;
			}
		}
	};
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returning true consumes back, so the default back handling
		// never finishes the activity directly.
		if(keyCode == KeyEvent.KEYCODE_BACK){
			out();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	// finishes only if back is pressed twice within two seconds
	public void out(){
		if (isCanOut) {
			finish();
		} else {
			isCanOut = true;
			Toast.makeText(this, "再按一次返回键退出", 1000)
					.show();
			// Message 0 must match the case in handleMessage.
			mHandler.sendEmptyMessageDelayed(0, 2000);
		}
	}
}
