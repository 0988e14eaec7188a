/*
 * Static facade over a UDP messaging link with two paths: a native client reached through
 * Liblksjni requests with comma-terminated parameter strings, and a shared udpSocketApi instance
 * for connect, reconnect, state and callbacks. initUDP gives the native client a Handler and an
 * init request for the configured server on port 7777. Login, tone, offline-message and exit
 * requests then go through the same native call. Methods that use udp need it non-null; only
 * getState checks.
 */
package com.renvovel.student.common.net.udpAPI;

import android.os.Handler;

import com.example.udpsocket.udpSocketApi;
import com.zennerio.frame.jni.Liblksjni;
import com.renvovel.student.R;
import com.renvovel.student.base.BaseApplication;
import com.renvovel.student.utils.TDevice;
import com.fenbevel.utils.MyLogUtil;

public class UDPProxy
{
	private static  final  String TAG ="UDPProxy";
	   /**
	    * Shared by init, connect, reconnect, isconnect, close, setCallBack, getState and finalize;
	    * public, so any caller can replace it.
	    */
	   public  static udpSocketApi udp;
	   /**
	    * These constants overlap in value (IS_TEACHER and IS_CONNECT are both 1), so a number
	    * alone does not show which group it belongs to.
	    */
	   public  static final int IS_STUDENT=2;
	   public  static final int IS_TEACHER=1;
	   public  static final  int IS_UNCONNECT=0;
	   public  static final  int IS_CONNECT=1;
	   public  static final  int IS_LOGIN=2;
	   public  static final  int IS_RESEARCH=3;
	   public  static final  int IS_PARENT=4;
	   static String udp_ip_debug="203.0.113.1";
	   static String udp_ip_release="203.0.113.2";
	   private static final int MSG=0x1;
      
      @Override
	protected void finalize() throws Throwable {
    	  super.finalize();
    	  udp.close();	  
       }

      private static void initSocket(Handler handler)
      {
    	  Liblksjni client= Liblksjni.getInstance();
	      client.setHandler(handler);
	      // The server address comes from the udp_ip string resource.
	      String udp_ip=BaseApplication.getInstance().getResources().getString(R.string.udp_ip);
	      // Fields are comma-separated and comma-terminated; an address A gives "A,7777,".
	      String para=udp_ip+","+"7777"+",";
	      int ret =client.lksudprequest(Liblksjni.SS_ANDROID_INIT, para);
	      // The native return code is only logged, not returned.
	      MyLogUtil.d(TAG, "initSocket: "+"\n"+ret);
      }
       public static  void  initUDP(Handler mHandler)
       {
		  initSocket(mHandler);
       }
       
       public static  void  init(String IP,int port,String path)
       {
 		   UDPProxy.udp.init(IP, port, path);
       }
      
       public static boolean  connect()
       {
 		   return udp.connect();
       }
       
       public static  int  login(String user,String pw,String userName,int type)
       {
    	   // For user "u", pw "p", userName "n" and type 2 this builds "u,p,n,<IMEI>,2,".
    	   String json=new StringBuffer().append(user).append(",").append(pw)
    	   .append(",").append(userName).append(",").append(TDevice.getIMEI())
    	   .append(",").append(type)
    	   .append(",").toString();
    	   // Returns the native client's result code unchanged.
    	   return  Liblksjni.getInstance().lksudprequest(Liblksjni.SS_LOGIN, json);
       }
         
       public static void  getMusicJson(String eventId)
       {
    	       // Same comma-terminated format; eventId "e1" sends "e1,".
    	       String json=eventId+",";
    	       Liblksjni.getInstance().lksudprequest(Liblksjni.SS_ANDROID_GET_TONES, json);
       }
       
        public static void  getOfflineMsg(int startKey)
        {
 		       // startKey 5 sends "5,".
 		       String json=startKey+",";
 		      Liblksjni.getInstance().lksudprequest(Liblksjni.SS_GETOFFMSG, json);
        }
        
       public static void  logout()
       {
 		       // The exit request carries an empty parameter string.
 		       Liblksjni.getInstance().lksudprequest(Liblksjni.SS_EXIT, "");
       }
       
       public static  boolean reconnect()
       {
 		   return  udp.reconnect();
       }
       public static boolean isconnect()
       {
 		   return  udp.isconnect();
       }
       public static boolean  close()
       {
          // Logout goes through the native client before the socket wrapper is closed.
          logout();
 		   return udp.close();
       }
         
       public static boolean  setCallBack(Object o)
       {
 		   return udp.setCallBack(o);
       }
       
       public static int getState() 
       {
    	   // -1 stands for no socket, apart from any state the wrapper reports.
    	   return (UDPProxy.udp!=null ? UDPProxy.udp.getState() : -1);
       } 
}
