package com.kh.app.khmersongfree.ui.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.kh.app.khmersongfree.AppHolder;
import com.kh.app.khmersongfree.R;
import com.kh.app.khmersongfree.request.check.CheckDisableKhmerRequest;
import com.kh.app.khmersongfree.request.check.CheckDownloadableRequest;

import app.network.callback.JsonObjectCallback;
import app.network.request.BaseRequest;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Startup runs two requests in sequence: the downloadable check, then the Khmer/data config. Only
 * after both succeed does SplashDelayThread choose the next screen.
 */
public final class SplashScreenActivity extends AppCompatActivity 

{
    public static final void onStatusFetched(SplashScreenActivity activity, int status)
    {
        activity.fetchConfigAndStart(status);
    }

    
    /**
     * A status of 1 marks the app downloadable; any other value does not. The config request
     * starts only when this one returns a parseable status. On a network error or a body that is
     * not a result, the next screen opens with the data flag off; a missing field leaves the
     * splash without a next step.
     */
    private final void fetchStatus()
    {
        BaseRequest<String> request=new CheckDownloadableRequest(this);
        request.setListener(new JsonObjectCallback() {
            @Override
            public void onResult(Exception error,JSONObject result)
            {
                if(error==null)
                {
                    if(result!=null)
                    {
                        try
                        {

                            int status=result.getInt("status");

                            boolean downloadable=status==1;

                            AppHolder.getApp().setDownloadable(downloadable);

                            SplashScreenActivity.onStatusFetched(SplashScreenActivity.this,status);
                        }
                        catch(JSONException e)
                        {

                        }

                    }
                }
                else
                {
                    onError(error);
                }
            }

            @Override
            public void onError(Exception exception)
            {
                (new SplashDelayThread(false,SplashScreenActivity.this)).start();
            }
        });
        request.execute();
    }


    
    /**
     * A Khmer status of 1 disables Khmer, and a data value of 1 is passed on as the data flag.
     * "data" is read before setKhmerDisabled, so a missing "data" leaves the Khmer flag unset.
     * Either missing field returns before the thread starts. On a network error or a body that is
     * not a result, the thread starts with the data flag off.
     */
    private final void fetchConfigAndStart(int status)
    {
        BaseRequest<String> request=new CheckDisableKhmerRequest(this);
        request.setListener(new JsonObjectCallback() {
            @Override
            public void onResult(Exception error,JSONObject result)
            {
                if(error==null)
                {
                    if(result!=null)
                    {
                        boolean data;
                        try
                        {

                            int khmerStatus=result.getInt("status");

                            int dataValue=result.getInt("data");
                            data=dataValue==1;

                            AppHolder.getApp().setKhmerDisabled(khmerStatus==1);
                        }
                        catch(JSONException e)
                        {
                            return;
                        }

                        try
                        {
                            (new SplashDelayThread(data,SplashScreenActivity.this)).start();
                        }
                        catch(Exception e)
                        {

                        }

                    }
                }
                else
                {
                    onError(error);
                }
            }

            @Override
            public void onError(Exception exception)
            {
                (new SplashDelayThread(false,SplashScreenActivity.this)).start();
            }
        });

        request.execute();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_splash_screen);
        this.fetchStatus();
    }

    /**
     * Finishing on every pause removes the splash from the back stack once another activity comes
     * forward or the app is left.
     */
    @Override
    protected void onPause()
    {
        
        super.onPause();

        try
        {
            this.finish();
        }
        catch(Exception e)
        {}

    }

}
