/*
 * Links the Java side to a native game library. Methods without bodies are implemented natively.
 * The static Java methods route requests into StartActivity: they post messages to myHandler, open
 * URLs, and read or save volume through s_singleton. They also report item purchases and save
 * state through QHStatDo.
 */
package com.zallalin.Chimpact3W.i360;

import android.content.Intent;
import android.net.Uri;
import android.os.Message;

import com.qihoo.stat.QHStatDo;

import java.util.HashMap;

class Native
{
	/**
	 * Each native declaration binds when it is first called; calling one before its library is
	 * loaded throws UnsatisfiedLinkError.
	 */
	public static native int ML();
	public static native void MI ();
	public static native void RS (int w, int h);
	public static native void TS (int pointerID, float x, float y);
	public static native void TM (int pointerID, float x, float y);
	public static native void TE (int pointerID, float x, float y);

	public static native void BP ();
	public static native void AU (boolean aIsActive);
	public static native void MP ();
	public static native void OP ();
	public static native void OR ();
	public static native void QA ();
	public static native void SMS (int simType, int buyGenuineState);
	public static native void BT (String sourceDir, String filesDir, int version);
	public static native void SOB (int gameState);

	public static native void ADD (int result);

	public static void OUT(){
		// Message.obtain reuses pooled messages. Note that myHandler must be set before OUT or BUY
		// runs.
		Message msg = Message.obtain();
		msg.what = 10;
		StartActivity.myHandler.sendMessage(msg);
	}

	public static void IE (String url)
	{
		// With no singleton, the call does nothing. Parse or launch errors, such as no app to view
		// the URL, are swallowed.
		if (StartActivity.s_singleton != null)
		{
			try
			{
				Uri uri = Uri.parse(url);
				Intent intent = new Intent(Intent.ACTION_VIEW, uri);
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				StartActivity.s_singleton.startActivity(intent);
			}
			catch (Exception e)
			{
			}
		}
	}

	public static float LMV()
	{
		// Falls back to full volume, 1.0f, while no activity exists.
		return StartActivity.s_singleton != null ? StartActivity.s_singleton.loadMusicVolume()
				: 1.0f;

	}

	public static float LEV()
	{
		return StartActivity.s_singleton != null ? StartActivity.s_singleton
				.loadEffectsVolume() : 1.0f;

	}
	public static void SMV (float aSetting)
	{
		// Settings passed while no activity exists are dropped.
		if (StartActivity.s_singleton != null)
		{
			StartActivity.s_singleton.saveMusicVolume (aSetting);
		}
	}
	public static void SEV (float aSetting)
	{
		if (StartActivity.s_singleton != null)
		{
			StartActivity.s_singleton.saveEffectsVolume (aSetting);
		}
	}


	public static void BUY(int item){
		Message msg =  Message.obtain();
		// The item number becomes the message's what value directly, so BUY(10) produces the same
		// message as OUT().
		msg.what=item;
		StartActivity.myHandler.sendMessage(msg);
	}


	public static void SPROP(int index){
		// These are parallel arrays, so index must be 0 to 7. For example, 2 reports "护盾" at
		// 10000; anything else throws ArrayIndexOutOfBoundsException.
		String[] pName = {"香蕉磁铁","水晶之眼","护盾","绿手指","铁头","预览发射","延时道具","臭弹"};
		int[] pPrice = {10000,20000,10000,1000,5000,15000,5000,2500};
		QHStatDo.buy(pName[index], 1, pPrice[index]);
	}

	public static void SAVE(int unlockedClassic,int gemsCollected,int numUnlockedChallenge,int medalsCollected,int current,int hiliteGems,int shield,
			int greenFingers,int ironSkull,int launchPreview,int clockExtend,int bugRepellent,int bananaMagnet){
		HashMap<String,String> mapValue = new HashMap<String,String>();
		System.out.println("---------------------------------------------------------");

		// Each value is stored as prefixed text, for example shield 3 becomes "num:3". All
		// thirteen entries go out as one "gameInfo" event.
		mapValue.put("UnlockedClassic","Unlock:"+unlockedClassic);
		mapValue.put("GemsCollected","Gems:"+gemsCollected);
		mapValue.put("NumUnlockedChallenge","Unlock:"+numUnlockedChallenge);
		mapValue.put("MedalsCollected","Medals:"+medalsCollected);
		mapValue.put("Current","Current:"+current);
		mapValue.put("IAP_ITEM_HILITE_GEMS","num:"+hiliteGems);
		mapValue.put("IAP_ITEM_SHIELD","num:"+shield);
		mapValue.put("IAP_ITEM_GREEN_FINGERS","num:"+greenFingers);
		mapValue.put("IAP_ITEM_IRON_SKULL","num:"+ironSkull);
		mapValue.put("IAP_ITEM_LAUNCH_PREVIEW","num:"+launchPreview);
		mapValue.put("IAP_ITEM_CLOCK_EXTEND","num:"+clockExtend);
		mapValue.put("IAP_ITEM_BUG_REPELLENT","num:"+bugRepellent);
		mapValue.put("IAP_ITEM_BANANA_MAGNET","num:"+bananaMagnet);
		QHStatDo.event("gameInfo",mapValue);
	}

}
