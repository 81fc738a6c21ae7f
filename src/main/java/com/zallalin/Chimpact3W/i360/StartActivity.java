/*
 * Runs a fullscreen game whose logic lives in a native library reached through Native, drawn on a
 * GLSurfaceView. onCreate must run first: it reads the SIM operator into simType, probes for
 * GLES2, starts the native engine and picks the matching view. It then sets up the carrier billing
 * SDK that simType selects, restores the persisted BuyGenuineState, and reports both values to
 * native code. The static myHandler turns integer message codes into dialogs or purchases,
 * indexing the parallel product tables at the bottom by buyIndex. Background HTTP requests run on
 * ConnectHttp threads and feed their results to Native or back through myHandler.
 */
package com.zallalin.Chimpact3W.i360;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.opengl.GLSurfaceView;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.Toast;

import cn.egame.terminal.paysdk.EgamePay;
import cn.egame.terminal.paysdk.EgamePayListener;

import com.qihoo.stat.QHStatDo;
import com.unicom.dcLoader.Utils;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;

import mm.sms.purchasesdk.SMSPurchase;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpParams;
import org.apache.http.util.EntityUtils;

public class StartActivity extends Activity {

	/**
	 * Assigned at the start of onCreate; the static handler, dialogs and payment callbacks all
	 * dereference it, so they fail with a null pointer if they run before any instance has been
	 * created.
	 */
	public static StartActivity s_singleton = null;
	private GLSurfaceView m_view;
	private StartRenderer m_renderer;
	/**
	 * Audio is enabled through Native.AU only while both this flag and m_hasFocus are true.
	 */
	private boolean m_isRunning;
	private boolean m_hasFocus;
	
	private ProgressDialog  mProgressDialog;
	
	private static final String PREFS_NAME = "ChimpactPrefs";
	private static final String MUSIC_VOLUME_NAME = "MusicVolume";
	private static final String EFFECTS_VOLUME_NAME = "EffectsVolume";
	
	/**
	 * purchase and mListener are only assigned when simType is ydjd or ydmm, and the handler uses
	 * them only under that same condition.
	 */
	public static SMSPurchase purchase;
    static IAPListener mListener = null;
    
    private static final String APPID = "YOUR_MM_APPID";// 这是应用的ID
    private static final String APPKEY = "YOUR_MM_APPKEY";// 这是应用的key

	/**
	 * Loading the library in the static initializer means it is present before any Native call,
	 * including the one in onCreate.
	 */
	static
	{
		System.loadLibrary("chimpact");
	}	
	
	public static File gameDataFile;
	
	/**
	 * Starts at 0 and becomes 100 after certain successful purchases; saveBuyGenuine persists it
	 * as a single int in gameDataFile and readScoreRecord restores it.
	 */
	public static int BuyGenuineState = 0;//购买正版验证软性
	
	
	public String FILE_PATH = "/data/data/com.zallalin.Chimpact3W.i360/files";
	public String  RECORD_NAME = "gameDataFile";
	
	
	/**
	 * Billing-channel codes stored in simType; the value is passed to Native.SMS and decides which
	 * payment SDK the handler calls.
	 */
	public static final byte simType_ydjd = 1;
	public static final byte simType_ydmm = 2;
	public static final byte simType_lt = 3;
	public static final byte simType_dx = 4;
	public static final byte simType_0 = 5;
	
	public static byte simType;
	
	/**
	 * Identifies the purchase in flight; the EgamePay callbacks read it to choose what to report,
	 * then reset it to 0. Because it is one shared static, only one purchase at a time can be
	 * tracked.
	 */
	public static int buyIndex = 0;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		// Set before checkSms, which receives it as its Activity.
		s_singleton = this; 
		super.onCreate(savedInstanceState);
		
		// Must precede the billing branch below and the Native.SMS call, since both depend on
		// simType.
		checkSms(s_singleton);

		// Reset before readScoreRecord so a missing or unreadable file leaves 0 rather than a
		// value kept in static state from an earlier instance in the same process.
		BuyGenuineState = 0;

		// Remove title bar
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);

		// Remove notification bar
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		m_isRunning = true;
		m_hasFocus = true;

		// If the package lookup fails, onCreate returns before the native engine, the view and
		// billing are set up.
		PackageInfo           pi = null;
		int version;
        try
        {
        	pi = getPackageManager().getPackageInfo("com.zallalin.Chimpact3W.i360", 0);
		} catch (PackageManager.NameNotFoundException e)
		{
			return;
		}
		
		// version 1 means an ES2-capable EGL config exists; it is passed to Native.BT together
		// with the APK path and the files directory, and it also selects the view class.
		if (UseGLES2(this))
		{
			version = 1;
        }
		else
		{
			version = 0;
		}

        Native.BT(pi.applicationInfo.sourceDir, 
        		getFilesDir().getAbsolutePath(), version);
		
		if (version == 0)
			m_view = new StartViewGLES1(this);
        else
			m_view = new StartViewGLES2(this);

		// The renderer must be attached before the view is shown with setContentView.
		m_renderer = new StartRenderer();
		m_view.setRenderer(m_renderer);
		setContentView(m_view);

		// SMS billing path: the progress dialog stays up until dismissProgressDialog is called;
		// IAPHandler receives the results relayed by IAPListener.
		if(simType == simType_ydjd || simType == simType_ydmm)
		{
	        showProgressDialog();
	        IAPHandler iapHandler = new IAPHandler(s_singleton);// 创建handler来接收返回结果
	        mListener = new IAPListener(s_singleton, iapHandler);
	        purchase = SMSPurchase.getInstance();
	        						
	        //设置计费参数，应用ID和应用key
	        try
	        {
				purchase.setAppInfo(APPID, APPKEY);
			} catch (Exception e1)
			{
				e1.printStackTrace();
			}
	        	
	        //短信初始化
	        try
	        {
	        	purchase.smsInit(s_singleton, mListener);
	        } catch (Exception e)
	        {
	        	e.printStackTrace();
	        }
		}
		else if (simType == simType_lt)
		{
            Utils.getInstances().init(s_singleton,"YOUR_UNICOM_APPID",
                    "YOUR_UNICOM_CPCODE","YOUR_UNICOM_CPID",
                   "示例公司", "000-00000000", "丛林大冒险3D", "uid", new PayResultListener());
		}
        
        // Must be assigned before readScoreRecord and before any saveBuyGenuine call, both of
        // which use this file.
        gameDataFile = new File(getFilesDir(),RECORD_NAME);
        
        readScoreRecord();
        
        // Hands native code the channel and the restored purchase flag, for example (2, 100) after
        // an earlier successful save.
        Native.SMS(simType,BuyGenuineState);
        QHStatDo.init(this);
        
        // Type 1 request: its one-character result ends up in Native.SOB. The server base can be
        // overridden through the system property.
        StartActivity.startHttp(System.getProperty("chimpact.gamestate.server", "http://game-state.example:8090")+"/gamestate/GameState?gameId=3&channelId=i360", true, 1);
        
        
		
	}
	
	/**
	 * Shared hand-off fields: startHttp sets them and then constructs ConnectHttp, whose field
	 * initializers copy them on the calling thread before the new thread starts.
	 */
	public static boolean isConnect = false;
	public static String URL = null;
	public static boolean isGet;
	public static int UrlType = 0;
    /**
     * Ignores null URLs and URLs of one character or less. Type 2 marks an activation-code request
     * whose outcome is shown as a toast; any other type forwards the result to Native.SOB.
     */
    public static void startHttp(String url,boolean isGet1,int type){
		if(url!=null && url.length()>1){
			URL = url;
			isConnect = true;
			isGet = isGet1;
			UrlType = type;
			new ConnectHttp().start();
		}
		
	}
	
    /**
     * The run loop repeats until getIsOpenCloseButton returns without throwing. That method
     * catches network errors itself, so the loop normally runs once and repeats only if the code
     * after the request throws.
     */
    static class ConnectHttp extends Thread{
		// 每个请求保留自己的地址和类型，避免被后来的请求覆盖
		private final String url = URL;
		private final boolean get = isGet;
		private final int type = UrlType;
		/**
		 * This instance field shadows the static isConnect, and only this copy controls the loop.
		 */
		private boolean isConnect = true;
		@Override
		public void run() {
			while(isConnect){
				try {
					getIsOpenCloseButton(url, get, type);
					isConnect = false;
					
				} catch (final Exception e) {
					e.printStackTrace();
				}
			}
		}
   }
    
    /**
     * Type starts at 1 and becomes 0 or 2 only on an HTTP 200 response whose body begins with '0'
     * or '2'. For example, a body of "2…" with UrlType 2 calls Native.ADD(160) and posts message
     * 100. An empty body makes charAt(0) throw; the exception is caught and Type stays 1, as it
     * does for failures and non-200 statuses.
     */
    public static void getIsOpenCloseButton(String url, boolean isGet, int UrlType) {
    	System.out.println("请求地址："+url);
		HttpGet request = new HttpGet(url);
		HttpParams httpParameters = new BasicHttpParams(); 
		HttpClient httpClient = new DefaultHttpClient(httpParameters);
		int Type = 1; 
		try {
			System.out.println("执行请求参数项!!!!!!!!");
			HttpResponse response = httpClient.execute(request);
			System.out.println("判断是否请求成功!!!!!!!");
			if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				if(isGet){
					System.out.println("成功!  获得响应信息!!!!!!");
					String content = EntityUtils.toString(response.getEntity());		
					System.out.println("响应信息 content  = "+content);
							 
					if(content.charAt(0)=='0'){
						 Type = 0;
					 }else if(content.charAt(0)=='2'){
						 Type = 2;
					 }
						 
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// Shutting down in finally releases the client's connections whether or not the
			// request succeeded.
			httpClient.getConnectionManager().shutdown();
		}
				 
		// This runs on the worker thread, so the exchange outcome is posted through myHandler
		// rather than showing a toast here; Native.SOB is called directly from this thread.
		if(isGet){
			if(UrlType==2){
				if(Type==2){
					//兑换成功
					Native.ADD(160);
					Message msg = Message.obtain();
					msg.what = 100;
					myHandler.sendMessage(msg);
				}else{
					//兑换失败
					Message msg = Message.obtain();
					msg.what = 101;
					myHandler.sendMessage(msg);
				}
			}else{
				Native.SOB(Type);
			}
		}
			 
	}
    
    
    
	
	/**
	 * Overwrites the file with one int written by DataOutputStream (4 bytes, big-endian). Write
	 * errors are only printed, and native code is notified of the in-memory value even when saving
	 * fails.
	 */
	public static void saveBuyGenuine()
	{
		try {
			
				if (!gameDataFile.exists()) {
					gameDataFile.createNewFile();
				}
				
				FileOutputStream fos = new FileOutputStream(gameDataFile);
				DataOutputStream dos = new DataOutputStream(fos);
				dos.writeInt(BuyGenuineState);
				dos.close();
			
				
			} catch (Exception e) {
				e.printStackTrace();
	        }		
		System.out.println("发送购买正版验证回馈  BuyGenuineState = "+BuyGenuineState);
		Native.SMS(simType,BuyGenuineState);
	}

	/**
	 * Reads only the first int. A file shorter than 4 bytes throws EOFException, which is caught
	 * and leaves BuyGenuineState unchanged.
	 */
	public void readScoreRecord() {
		DataInputStream dis = null;
		try {
			if (!gameDataFile.exists())
			{
				System.out.println("未找到游戏数据文件！！！");
			}else
			{
				FileInputStream fis = new FileInputStream(gameDataFile);
				dis = new DataInputStream(fis);
				BuyGenuineState = dis.readInt();
				System.out.println("读取到BuyGenuineState = "+BuyGenuineState);
			}
		}catch(Exception e)
		{
			e.printStackTrace();
		}finally
		{
			try {
				if (dis != null)
					dis.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	
	
	/**
	 * Maps the SIM operator code string to a channel; for example "46001" gives simType_lt (3). An
	 * unmatched code, including an empty one, falls back to simType_ydmm, and a null code leaves
	 * simType unchanged.
	 */
	public void checkSms(Activity activity)  { 
    	
		  TelephonyManager telManager =  (TelephonyManager)activity.getSystemService(Context.TELEPHONY_SERVICE);         
		  String operator = telManager.getSimOperator(); 
    	  
          if(operator!=null)  
          {  
               //中国移动  
               if(operator.equals("46000") || operator.equals("46002"))   
               {  
            	   simType = simType_ydmm;
            	   System.out.println("移动MM渠道");
               }  
               //中国联通  
               else if(operator.equals("46001"))   
               {  
            	   simType = simType_lt;
            	   System.out.println("联通渠道");
               }  
               //中国电信  
               else if(operator.equals("46003")) 
               {  
            	   simType = simType_dx;
            	   System.out.println("电信渠道");
               }
               else
               {
            	   simType = simType_ydmm;
            	   System.out.println("无卡或未识别");
               }
               
               
          }  
           
    } 	
	
	//未解锁提示
	public void OpenAlert1()
	{
		AlertDialog.Builder alert = new AlertDialog.Builder(s_singleton);
    	alert.setTitle("未解锁").setMessage("需要在宝石任务模式下获取30颗宝石后开锁，香蕉奖励多多！").show(); 
	}
	
	public void OpenAlert2()
	{
		AlertDialog.Builder alert = new AlertDialog.Builder(s_singleton);
    	alert.setTitle("未解锁").setMessage("需要在宝石任务模式下获取60颗宝石后开锁，香蕉奖励多多！").show(); 
	}
	
	public void OpenAlert3()
	{
		AlertDialog.Builder alert = new AlertDialog.Builder(s_singleton);
    	alert.setTitle("提示").setMessage("需要在宝石任务模式下第五关以后开启此功能！").show(); 
	}
	
	//退出游戏提示
	public void OutGameAlert()
	{
		System.out.println("OutGameAlertOutGameAlert");
		AlertDialog.Builder alert = new AlertDialog.Builder(s_singleton);
        // Confirming calls Native.QA before finish so native code is told first; the negative
        // button only dismisses the dialog.
        alert.setTitle("提示").setMessage("确认退出游戏？")
               .setPositiveButton("确定", new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface arg0, int arg1) {

                                	Native.QA();
                                	finish();

                                }
                            })
                        .setNegativeButton("返回",new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface arg0, int arg1) {
                                }
                            }).show();
	}
	
	//使用道具提示
	public void UseYanshiAlert()
	{
		AlertDialog.Builder alert = new AlertDialog.Builder(s_singleton);
		// Not cancelable, so the player must pick a button and native code always receives either
		// 110 or 120.
		alert.setTitle("提示").setCancelable(false).setMessage("还差一点就过关啦！快使用延时道具！使用后将增加5秒时间。")
		.setPositiveButton("使用", new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface arg0, int arg1) {

                                	Native.ADD(110);

                                }
                            })
                        .setNegativeButton("关闭",new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface arg0, int arg1) {
                                	Native.ADD(120);
                                }
                            }).show();
	}
	
	//输入激活码提示
	
	public void TextInput()
	{
		// The confirm button URL-encodes the code so characters such as '&' or spaces cannot break
		// the query; if UTF-8 is unavailable, the raw text is sent. Type 2 routes the server reply
		// to the success or failure toast.
		final EditText inputServer = new EditText(this);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("请输入激活码").setIcon(android.R.drawable.ic_dialog_info).setView(inputServer).setNegativeButton(
                        "取消", null);
        builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                		String str = inputServer.getText().toString();
                		// 激活码需编码后才能放入请求地址
                		String code = str;
                		try {
                			code = URLEncoder.encode(str, "UTF-8");
                		} catch (UnsupportedEncodingException e) {
                			e.printStackTrace();
                		}
                		startHttp(System.getProperty("chimpact.opcode.server", "http://203.0.113.10:8090")+"/opcode/Houzi?opcode="+code+"&channel=i360", true, 2);
                		System.out.println("输入的code = "+str);
                }
        });
        builder.show();
          
	}
	
	/**
	 * The dialog is created once and reused; the isShowing check prevents showing it twice.
	 */
	private void showProgressDialog()
	{
		if (mProgressDialog == null)
		{
			mProgressDialog = new ProgressDialog(s_singleton);
			mProgressDialog.setIndeterminate(true);
			mProgressDialog.setMessage("请稍候.....");
		}
		if (!mProgressDialog.isShowing())
		{
			mProgressDialog.show();
		}
	}
	
	public void dismissProgressDialog()
	{
		if (mProgressDialog != null && mProgressDialog.isShowing())
		{
			mProgressDialog.dismiss();
		}
	}
	
	@Override
	protected void onStart() {
		super.onStart();
	}
	
	@Override
	protected void onStop() {
		super.onStop();
	}
	
	/**
	 * Both flags are cleared so Native.AU receives false; the GL view is paused before Native.OP.
	 */
	@Override
	protected void onPause() {
		super.onPause();
		m_view.onPause();
		m_isRunning = false;
		m_hasFocus = false;
		Native.AU(m_isRunning && m_hasFocus);
		Native.OP();
	}
	
	/**
	 * Sets both flags, so Native.AU receives true.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		m_view.onResume();
		m_hasFocus = true;
		m_isRunning = true;
		Native.AU(m_isRunning && m_hasFocus);
		Native.OR();
	}
	
	/**
	 * When focus is gained, audio follows m_isRunning; when focus is lost, only the flag changes
	 * and AU is not called.
	 */
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		m_hasFocus = hasFocus;
		if (m_hasFocus)
		{
			Native.AU(m_isRunning);
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean handled = true;
		// 旧系统没有onBackPressed回调，需手动处理返回键
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ECLAIR && keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0)
		{
			onBackPressed();
		}
		else if (keyCode == KeyEvent.KEYCODE_MENU)
		{
			Native.MP();
		}
		else
		{
			handled = super.onKeyDown(keyCode, event);
		}
		return handled;
	}
	
	@Override
	public void onBackPressed() {
		Native.BP();
	}
	
	// 检查设备是否支持OpenGL ES 2.0
	private boolean UseGLES2(Context context)
	{
		EGL10 egl = (EGL10) EGLContext.getEGL();
		EGLDisplay display = egl.eglGetDisplay(EGL10.EGL_DEFAULT_DISPLAY);
		int[] version = new int[2];
		egl.eglInitialize(display, version);
		int EGL_OPENGL_ES2_BIT = 4;
		int[] configAttribs = {EGL10.EGL_RED_SIZE, 4, EGL10.EGL_GREEN_SIZE, 4, EGL10.EGL_BLUE_SIZE, 4,
				EGL10.EGL_RENDERABLE_TYPE, EGL_OPENGL_ES2_BIT, EGL10.EGL_NONE};
		EGLConfig[] configs = new EGLConfig[10];
		int[] num_config = new int[1];
		egl.eglChooseConfig(display, configAttribs, configs, 10, num_config);
		egl.eglTerminate(display);
		return num_config[0] > 0;
	}
	
	/**
	 * Returns 1.0 when no value has been stored yet; the same holds for the effects volume.
	 */
	public float loadMusicVolume()
	{
		return getSharedPreferences(PREFS_NAME, MODE_PRIVATE).getFloat(MUSIC_VOLUME_NAME, 1.0F);
	}
	
	public void saveMusicVolume(float aSetting)
	{
		SharedPreferences settings = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.putFloat(MUSIC_VOLUME_NAME, aSetting);
		// commit writes synchronously, so the value is on disk when this method returns.
		editor.commit();
	}
	
	public float loadEffectsVolume()
	{
		return getSharedPreferences(PREFS_NAME, MODE_PRIVATE).getFloat(EFFECTS_VOLUME_NAME, 1.0F);
	}
	
	public void saveEffectsVolume(float aSetting)
	{
		SharedPreferences settings = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.putFloat(EFFECTS_VOLUME_NAME, aSetting);
		editor.commit();
	}
	
	/**
	 * Dispatches on msg.what: 10, 11, 12, 13, 15 and 17 open dialogs; 100 and 101 show the
	 * exchange result; 20, 21, 22, 14 and 1 to 9 start purchases. Any other code is ignored. Each
	 * purchase branch calls the SDK that matches simType.
	 */
	static public Handler myHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {

			if (msg.what == 10)
			{
				s_singleton.OutGameAlert();				
			}
			else if(msg.what == 11)
			{
				s_singleton.UseYanshiAlert();				
			}
			else if(msg.what == 12)
			{
				s_singleton.OpenAlert1();				
				Native.ADD(0);
			}
			else if(msg.what == 13)
			{
				s_singleton.OpenAlert2();
				Native.ADD(0);
			}
			else if(msg.what == 15)
			{
				s_singleton.OpenAlert3();
				Native.ADD(0);
			}
			else if(msg.what == 17)
			{
				s_singleton.TextInput();
				Native.ADD(0);
			}
			else if(msg.what == 100)
			{
				Toast.makeText(s_singleton, "兑换成功！", 1000).show();
			}
			else if(msg.what == 101)
			{
				Toast.makeText(s_singleton, "兑换失败！", 1000).show();
			}
			else if(msg.what == 20)//购买香蕉
			{
				 // Code 20 uses table column 10. On EgamePay success BuyGenuineState becomes 100,
				 // but it is saved only when buyIndex is 10, which this branch never sets.
				 buyIndex = 20;
				 if(simType == simType_ydjd ||simType == simType_ydmm )
				 {
					 purchase.smsOrder(s_singleton, payString[0][10], mListener);
				 }
				 else if (simType == simType_lt)
				 {
					 Utils.getInstances().setBaseInfo(s_singleton,false, true,"");
					 Utils.getInstances().pay(s_singleton,payString[1][10],"", ltPropString[10][0],ltPropString[10][1],"", new PayResultListener());
				 }
				 else if(simType == simType_dx)
				 {
					 EgamePay.pay(s_singleton, payString[2][10],new EgamePayListener() {

							@Override
							public void paySuccess(String arg0) {
								Toast.makeText(s_singleton, "道具("+arg0+")支付成功。", Toast.LENGTH_LONG).show(); 
								
								Native.ADD(70);//发送购买成功回调
								BuyGenuineState = 100;
								if(buyIndex == 10)
									saveBuyGenuine();
								
								buyIndex = 0;
							}
							
							@Override
							public void payFailed(String arg0, int arg1) {
								Toast.makeText(s_singleton, "道具("+arg0+")支付失败："+arg1, Toast.LENGTH_LONG).show(); 
								
								Native.ADD(170);
								buyIndex = 0;
							}
							
							@Override
							public void payCancel(String arg0) {
								Toast.makeText(s_singleton, "道具("+arg0+")支付操作被取消。", Toast.LENGTH_LONG).show(); 
								
								Native.ADD(170);
								buyIndex = 0;
							}
						});
				 }
			}
			else if(msg.what == 21)//购买水晶之眼
			{
				// Code 21 uses column 4, and code 22 below uses column 5; a failure or cancel
				// reports Native.ADD(0).
				buyIndex = 21;
				 if(simType == simType_ydjd ||simType == simType_ydmm)
				 {
					 purchase.smsOrder(s_singleton, payString[0][4], mListener);
				 }
				 else if (simType == simType_lt)
				 {
					 Utils.getInstances().setBaseInfo(s_singleton,false, true,"");
					 Utils.getInstances().pay(s_singleton,payString[1][4],"", ltPropString[4][0],ltPropString[4][1],"",  new PayResultListener());
				 }
				 else if(simType == simType_dx)
				 {
					 EgamePay.pay(s_singleton, payString[2][4],new EgamePayListener() {

							@Override
							public void paySuccess(String arg0) {
								Toast.makeText(s_singleton, "道具("+arg0+")支付成功。", Toast.LENGTH_LONG).show(); 
								Native.ADD(51);//发送购买成功回调
								
								
								BuyGenuineState = 100;
								if(buyIndex == 10)
									saveBuyGenuine();
								
								buyIndex = 0;
							}
							
							@Override
							public void payFailed(String arg0, int arg1) {
								Toast.makeText(s_singleton, "道具("+arg0+")支付失败："+arg1, Toast.LENGTH_LONG).show(); 
							
								Native.ADD(0);
								buyIndex = 0;
							}
							
							@Override
							public void payCancel(String arg0) {
								Toast.makeText(s_singleton, "道具("+arg0+")支付操作被取消。", Toast.LENGTH_LONG).show(); 
								
								Native.ADD(0);
								buyIndex = 0;
							}
						});
				 }				
				
			}
			else if(msg.what == 22)//购买延时道具
			{
				buyIndex = 22;
				 if(simType == simType_ydjd ||simType == simType_ydmm )
				 {
					 purchase.smsOrder(s_singleton, payString[0][5], mListener);
				 }
				 else if (simType == simType_lt)
				 {
					 Utils.getInstances().setBaseInfo(s_singleton,false, true,"");
					 Utils.getInstances().pay(s_singleton,payString[1][5],"", ltPropString[5][0],ltPropString[5][1],"",  new PayResultListener());
				 }
				 else if(simType == simType_dx)
				 {
					 EgamePay.pay(s_singleton, payString[2][5],new EgamePayListener() {

							@Override
							public void paySuccess(String arg0) {
								Toast.makeText(s_singleton, "道具("+arg0+")支付成功。", Toast.LENGTH_LONG).show(); 
								
								Native.ADD(61);//发送购买成功回调
								BuyGenuineState = 100;
								if(buyIndex == 10)
									saveBuyGenuine();
								
								buyIndex = 0;								
							}
							
							@Override
							public void payFailed(String arg0, int arg1) {
								Toast.makeText(s_singleton, "道具("+arg0+")支付失败："+arg1, Toast.LENGTH_LONG).show(); 
								
								Native.ADD(0);
								buyIndex = 0;
							}
							
							@Override
							public void payCancel(String arg0) {
								Toast.makeText(s_singleton, "道具("+arg0+")支付操作被取消。", Toast.LENGTH_LONG).show(); 
								
								Native.ADD(0);
								buyIndex = 0;
							}
						});
				 }
			}
			else if(msg.what == 14)
			{
				// Code 14 uses buyIndex 10 and therefore column 9. On EgamePay success it reports
				// Native.ADD(100), and because buyIndex is 10 the flag is also saved.
				buyIndex = 10;
				 if(simType == simType_ydjd ||simType == simType_ydmm)
				 {
					 purchase.smsOrder(s_singleton, payString[0][buyIndex-1], mListener);
				 }
				 else if (simType == simType_lt)
				 {
					 Utils.getInstances().setBaseInfo(s_singleton,false, true,"");
					 Utils.getInstances().pay(s_singleton,payString[1][buyIndex-1],"", ltPropString[buyIndex-1][0],ltPropString[buyIndex-1][1],"",  new PayResultListener());
				 }
				 else if(simType == simType_dx)
				 {
					 EgamePay.pay(s_singleton, payString[2][buyIndex-1],new EgamePayListener() {

							@Override
							public void paySuccess(String arg0) {
								Toast.makeText(s_singleton, "道具("+arg0+")支付成功。", Toast.LENGTH_LONG).show(); 
								Native.ADD(buyIndex*10);//发送购买成功回调
								
								
								BuyGenuineState = 100;
								if(buyIndex == 10)
									saveBuyGenuine();
								
								buyIndex = 0;
							}
							
							@Override
							public void payFailed(String arg0, int arg1) {
								Toast.makeText(s_singleton, "道具("+arg0+")支付失败："+arg1, Toast.LENGTH_LONG).show(); 
							
								
								Native.ADD(0);
								buyIndex = 0;
							}
							
							@Override
							public void payCancel(String arg0) {
								Toast.makeText(s_singleton, "道具("+arg0+")支付操作被取消。", Toast.LENGTH_LONG).show(); 
								Native.ADD(0);
								buyIndex = 0;
							}
						});
				 }
			}
			else if(msg.what>0 && msg.what<10)
			{
				// Codes 1 to 9 use column what-1; for example, 3 uses column 2 and reports
				// Native.ADD(30) on success. Only code 1 persists BuyGenuineState, and on cancel
				// codes 3 and 4 report 180 and 190 instead of 0.
				buyIndex = msg.what;
				 if(simType == simType_ydjd ||simType == simType_ydmm)
				 {
					 purchase.smsOrder(s_singleton, payString[0][buyIndex-1], mListener);
				 }
				 else if (simType == simType_lt)
				 {
					 Utils.getInstances().setBaseInfo(s_singleton,false, true,"");
					 Utils.getInstances().pay(s_singleton,payString[1][buyIndex-1],"", ltPropString[buyIndex-1][0],ltPropString[buyIndex-1][1],"",  new PayResultListener());
				 }
				 else if(simType == simType_dx)
				 {
					 EgamePay.pay(s_singleton, payString[2][buyIndex-1],new EgamePayListener() {

							@Override
							public void paySuccess(String arg0) {
								Toast.makeText(s_singleton, "道具("+arg0+")支付成功。", Toast.LENGTH_LONG).show(); 
								Native.ADD(buyIndex*10);//发送购买成功回调
								
								if(buyIndex == 1)
								{
									BuyGenuineState = 100;
									saveBuyGenuine();
								}
								
								buyIndex = 0;
							}
							
							@Override
							public void payFailed(String arg0, int arg1) {
								Toast.makeText(s_singleton, "道具("+arg0+")支付失败："+arg1, Toast.LENGTH_LONG).show(); 
							
								
								Native.ADD(0);
								buyIndex = 0;
							}
							
							@Override
							public void payCancel(String arg0) {
								Toast.makeText(s_singleton, "道具("+arg0+")支付操作被取消。", Toast.LENGTH_LONG).show(); 
								
								if(buyIndex == 3)
									Native.ADD(180);
								else if(buyIndex == 4)
									Native.ADD(190);
								else
									Native.ADD(0);
								
								buyIndex = 0;
							}
						});
				 }
			}
			
		}
	};//myHandler
	
	/**
	 * Product tables share one column index, with 11 columns each: propName, each row of
	 * payString, propPrice and ltPropString are parallel.
	 */
	public static final String[] propName = new 
	 		String[]{"开启全部关卡","开启后续全部关卡","延时道具礼包","水晶之眼礼包","水晶之眼","延时道具","香蕉","开启全部关卡","开启后续全部关卡","正版验证软性","香蕉"};
	 
	 /**
	  * Rows follow the channel: row 0 for SMSPurchase, row 1 for the Utils pay call, row 2 for
	  * EgamePay. Columns 7, 8 and 10 repeat the codes of columns 0, 1 and 6.
	  */
	 public static final String[][] payString = 
		  {
		  		{"30000830262610","30000830262602","30000830262603","30000830262604","30000830262611","30000830262612",
		  		"30000830262613","30000830262610","30000830262602","30000830262609","30000830262613"},
		  		{"140610039812","140610039813","140610039814","140610039815","140610039816","140610039817",
					"140610039818","140610039812","140610039813","140714044848","140610039818"},
				{"5009770","5009771","5009772","5009773","5009774","5009775",
							"5009776","5009770","5009771","5012050","5009776"}
		  };
	 
	 /**
	  * These prices match the second field of each ltPropString entry, column by column.
	  */
	 public static final int[] propPrice = new int[]{18,9,15,20,2,2,6,18,9,4,6};
	 
	 /**
	  * The Utils pay call takes field 0 of an entry as the item name and field 1 as the price
	  * string.
	  */
	 static final String[][] ltPropString = new String[][]{
			 {"开启全部关卡","18"},
			 {"开启后续全部关卡","9"},
			 {"延时90铁头20防撞20磁铁20","15"},
			 {"水晶之眼80铁头20虫弹20","20"},
			 {"水晶之眼5个","2"},
			 {"延时道具10个","2"},
			 {"香蕉5万个","6"},
			 {"开启全部关卡","18"},
			 {"开启后续全部关卡","9"},
			 {"正版验证","4"},
			 {"香蕉5万个","6"}
			};

}
