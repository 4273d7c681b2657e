/*
 * A test screen drives the plugin layer from five buttons. It forwards the activity lifecycle and
 * activity results to the PluginInterface singleton and initializes it in onCreate. Each click is
 * routed to login, pay, exit, enter-game or logout, with listeners that mostly just log. A
 * successful login passes the returned user id and token to FirstWriteXml, which builds an XML
 * request document and hands it to postErating. postErating sends it as an HTTP POST on a
 * background thread and logs the result_code and user_name elements it finds in the reply.
 */
package com.taltevel.channel;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Xml;
import android.view.View;
import android.widget.Button;

import com.linekong.ss.R;
import com.taltevel.helper.Listener;
import com.taltevel.helper.PluginInterface;
import com.taltevel.helper.callback.AuthInfo;
import com.taltevel.helper.callback.InitInfo;
import com.taltevel.helper.callback.PayInfo;
import com.taltevel.helper.modle.EnterGameParams;
import com.taltevel.helper.modle.InitParams;
import com.taltevel.helper.modle.LoginParams;
import com.taltevel.helper.modle.PayParams;
import com.taltevel.helper.utils.Logger;
import com.taltevel.helper.utils.User;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.StringWriter;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlSerializer;

/**
 * The activity is registered as the click listener of all five buttons, so onClick can tell them
 * apart only by view id.
 */
public class MainActivity extends Activity implements View.OnClickListener {
	private Button mExitButton;
	private Button mLoginButton;
	private Button mPayButton;
	private Button mEnterGame;
	private Button mLogout;
	private PluginInterface mPluginInterface;
	public boolean mRepeatCreate = false;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.test);
		mLoginButton = findViewById(R.id.login);
		mPayButton = findViewById(R.id.pay);
		mExitButton = findViewById(R.id.exit);
		mEnterGame = findViewById(R.id.enterGame);
		mLogout = findViewById(R.id.logout);
		
		mEnterGame.setOnClickListener(this);
		mLoginButton.setOnClickListener(this);
		mPayButton.setOnClickListener(this);
		mExitButton.setOnClickListener(this);
		mLogout.setOnClickListener(this);
		Logger.i("onCreate");
		
		// mPluginInterface is assigned only here, and every other lifecycle method and click
		// branch calls through it, so this must run before TALTEVELInit and before any button can
		// be pressed.
		mPluginInterface = PluginInterface.getInstance();
		mPluginInterface.onCreate(this);
		
		try {
			JSONObject ext = new JSONObject();
			ext.put("gameId", "2269");
			String ao="1";
			String abc="1";
			Logger.d((ao == abc)+"");
			/*
			 * 测试
			 */
			mPluginInterface.TALTEVELInit(this, new InitParams(), new Listener.InitListener() {
				
				@Override
				public void onSwitchAccountSuccess(AuthInfo authInfo) {
					Logger.i("onSwitchAccountSuccess: authInfo="+authInfo);
				}
				
				@Override
				public void onSwitchAccountFailed(String msg) {
					Logger.i("onSwitchAccountFailed: reason="+msg);
				}
				
				@Override
				public void onLogoutSuccess() {
					Logger.i("onLogoutSuccess");
				}
				
				@Override
				public void onInitSuccess(InitInfo init) {
					Logger.i("onInitSuccess: init="+init);
				}
				
				@Override
				public void onInitFailed(String msg) {
					Logger.i("onInitFailed: reason="+msg);
				}
			});
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		mPluginInterface.onDestroy(this);
		Logger.i("onDestroy=====================");
	}



	@Override
	protected void onPause() {
		super.onPause();
		// Each lifecycle event goes to the plugin after the framework's own handling has run.
		mPluginInterface.onPause(this);
		Logger.i("onPause");
	}

	@Override
	protected void onResume() {
		super.onResume();		
		mPluginInterface.onResume(this);
		Logger.i("onResume");
	}

	@Override
	public void onClick(View view) {
		// Each branch compares the clicked view's id with a layout id, and a click from any other
		// view does nothing.
		if (view.getId() == R.id.login) {

			JSONObject data = new JSONObject();
			try {
				data.put("loginType", "QQ");
			} catch (JSONException e) {
				e.printStackTrace();
			}
			
			// Login uses the COMMON type. Only the success path continues past logging, by sending
			// User.gameId, the user id and the token to FirstWriteXml.
			mPluginInterface.TALTEVELLogin(this, new LoginParams(LoginParams.LoginType.COMMON),
					new Listener.LoginListener() {
						
						@Override
						public void onloginFailed(String msg) {
							Logger.i("onloginFailed: reason="+msg);
						}
						
						@Override
						public void onLoginSuccess(AuthInfo login) {
							Logger.i("onLoginSuccess: login="+login);
							FirstWriteXml(User.gameId,login.getUserId(),login.getToken());
						}
						
						@Override
						public void onLoginCancel() {
							Logger.i("onLoginCancel");
						}
					});
		} 
		else if (view.getId() == R.id.pay) {
			try {
				JSONObject ext=new JSONObject();
				ext.put("productDesc", "10蓝钻");
				ext.put("goodsNum", "10");
				// The six constructor strings are fixed test values. If one of the ext puts above
				// throws JSONException, the exception is only printed and TALTEVELPay is never
				// called.
				PayParams payParams=new PayParams("1", "customInfo", "蓝钻","123456","10蓝钻","10");
				mPluginInterface.TALTEVELPay(this, payParams, new Listener.PayListener() {
					
					@Override
					public void onPaySuccess(PayInfo payInfo) {
						Logger.i("onPaySuccess: payInfo="+payInfo);
					}
					
					@Override
					public void onPayFailed(String msg) {
						Logger.i("onPayFailed: reason="+msg);
					}
					
					@Override
					public void onPayCancel() {
						Logger.i("onPayCancel");
					}
				});
			} catch (JSONException e) {
				e.printStackTrace();
			}
		} 
		else if (view.getId() == R.id.exit) {
			mPluginInterface.TALTEVELExit(this, new Listener.ExitListener() {
				
				@Override
				public void onExitSuccess() {
					Logger.i("onExitSuccess");
					// A confirmed exit ends the whole process with System.exit(0), so later
					// lifecycle callbacks such as onDestroy are not guaranteed to run.
					System.exit(0);
				}
				
				@Override
				public void onExitCancel() {
					Logger.i("onExitCancel");
				}
			});
		} 
		else if (view.getId() == R.id.enterGame) {
			// Enter-game reports fixed test role data and takes no listener, so its outcome is not
			// observed here.
			EnterGameParams enterGameParams=new EnterGameParams("111111", "player@mail.example", "223990", "大合服", "12445", "aaa", 1, 132154L, 1);
			mPluginInterface.TALTEVELEnterGame(enterGameParams);
		} 
		else if (view.getId() == R.id.logout) {
			// Logout passes an empty string as its second argument, and this listener has only a
			// success callback.
			mPluginInterface.TALTEVELLogout(MainActivity.this, "", new Listener.LogoutListener() {
				
				@Override
				public void onLogoutSuccess() {
					Logger.i("onLogoutSuccess");
				}
			});
		}
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		
		super.onActivityResult(requestCode, resultCode, data);
		// Every activity result is forwarded to the plugin after the framework's handling,
		// whatever its request code.
		mPluginInterface.onActivityResult(requestCode, resultCode, data);
	}
	
	/**
	 * 发送给rating
	 */	
	private void postErating(final String params) {
		(new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					
					// The request runs on its own thread, so the caller returns at once. Any
					// failure outside XML parsing lands in the outer catch, where it is only
					// printed and never reported back.
					byte[] xmlbyte = params.getBytes("UTF-8");
					// The endpoint comes from the erating.url system property, with a fixed
					// default when that property is unset.
					URL url = new URL(System.getProperty("erating.url", "http://203.0.113.10:8108"));
					
					HttpURLConnection conn = (HttpURLConnection) url
							.openConnection();
					// Only the connect timeout is set, to 5 seconds, and reading the reply has no
					// timeout here.
					conn.setConnectTimeout(5 * 1000);
					conn.setDoOutput(true);
					conn.setDoInput(true);
					conn.setUseCaches(false);
					conn.setRequestMethod("POST");
					conn.setRequestProperty("Connection", "Keep-Alive");
					conn.setRequestProperty("Charset", "UTF-8");
					// Content-Length is the UTF-8 byte count, not the character count: ten ASCII
					// characters plus one two-byte character declare 12.
					conn.setRequestProperty("Content-Length",
							String.valueOf(xmlbyte.length));
					conn.setRequestProperty("Content-Type",
							"text/xml; charset=UTF-8");
					conn.setRequestProperty("X-ClientType","2");

					OutputStream outStream = conn.getOutputStream();
					outStream.write(xmlbyte);
					outStream.flush();
					conn.getOutputStream().close();

					// A non-200 status is only logged and reading continues. For error statuses
					// HttpURLConnection's getInputStream throws an IOException, which ends in the
					// outer catch.
					if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
						Logger.d("请求url失败");
					}

					InputStream inStream = conn.getInputStream();
					ByteArrayOutputStream resultStream = new ByteArrayOutputStream();
					byte[] buffer = new byte[1024];
					int len = 0;
					// The reply is copied in 1024-byte chunks until read returns -1. It is then
					// decoded as one buffer, so a multibyte UTF-8 character split across chunks
					// stays intact.
					while ((len = inStream.read(buffer)) != -1) {
						resultStream.write(buffer, 0, len);
					}
					String result = new String(resultStream.toByteArray(), "UTF-8");
					
					Logger.d("result="+result);
					resultStream.close();
					inStream.close();
					conn.disconnect();
					String nodeName;
					String user_name = null;
					String result_code = null;
					XmlPullParser parser = Xml.newPullParser();
					try {
						// The first character of the reply is dropped before parsing, so the XML
						// must begin at the second character. An empty reply makes substring
						// throw, and the outer catch handles that.
						parser.setInput(
								new ByteArrayInputStream(result.substring(1)
										.getBytes("UTF-8")), "UTF-8");
						int eventtype = parser.getEventType();
						while (eventtype != XmlPullParser.END_DOCUMENT) {
							
							nodeName = parser.getName();
							Logger.d("nodeName="+nodeName);
							switch (eventtype) {

							// Only start tags are inspected. nextText reads the element's text and
							// leaves the parser on its end tag, so the following next() moves past
							// that element. If an element repeats, its last value wins.
							case XmlPullParser.START_TAG:
								if ("result_code".equals(nodeName)) {
									result_code = parser.nextText();
								}
								if ("user_name".equals(nodeName)) {
									user_name = parser.nextText();
								}

								break;
							}
							eventtype = parser.next();
						}
					} catch (XmlPullParserException e) {
						e.printStackTrace();
						System.out.println(e);
					} catch (IOException e) {
						e.printStackTrace();
						System.out.println(e);
					}

					Logger.d("user_name="+user_name);
					Logger.d("result_code="+result_code);
					
				} catch (Exception e) {
					System.out.println(e);
				}
			}
		})).start();
	}
	
	public String FirstWriteXml(String gameId,String uid,String token) {
		XmlSerializer serializer = Xml.newSerializer();
		StringWriter writer = new StringWriter();
		try {
			serializer.setOutput(writer);
			serializer.startDocument("UTF-8", true);
			// The newline and tab text nodes only indent the document.
			serializer.text("\n");
			serializer.startTag("", "agip");
			serializer.text("\n");
			serializer.startTag("", "header");
			serializer.text("\n");
			serializer.text("	");
			serializer.startTag("", "command_id");
			serializer.text("10003802");
			serializer.endTag("", "command_id");
			serializer.text("\n");
			serializer.text("	");
			serializer.startTag("", "game_id");
			serializer.text("179");
			serializer.endTag("", "game_id");
			serializer.text("\n");
			serializer.text("	");
			serializer.startTag("", "gateway_id");
			serializer.text("179999");
			serializer.endTag("", "gateway_id");
			serializer.text("\n");
			serializer.endTag("", "header");
			serializer.text("\n");
			serializer.startTag("", "body");
			serializer.text("\n");
			serializer.text("	");
			serializer.startTag("", "data");
			// The data text contains raw angle brackets, and XmlSerializer.text escapes them, so
			// they go out as escaped character data, not as nested elements.
			serializer.text("<GWID>179999<GameID>179<UN>"+uid+"<Token>"+token+"<UserIP4>3405832705<Port>63795<MAC>0000000000<ClientType>2<ADID>-1<UID>16382099<AdultState>1<PW>");
			serializer.endTag("", "data");
			serializer.text("\n");
			serializer.endTag("", "body");
			serializer.text("\n");
			serializer.endTag("", "agip");
			serializer.text("\n");
			serializer.endDocument();

			String params = writer.toString();
			
			// postErating only starts a thread, so null is returned before any reply arrives. A
			// serializer failure is rethrown as a RuntimeException.
			postErating(params);
			
			return null;

		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
}
