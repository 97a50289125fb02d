/*
 * Shows one system message. It first fills the time, title and content from the extras it was
 * started with. It then requests the message detail by id and, on success, replaces all three with
 * the server's values. Only after that reload does it set RESULT_OK with the message id as its
 * result, so the starting screen receives the id.
 */
package com.norriro.task.me;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.TextView;

import com.norriro.task.R;
import com.norriro.task.helper.URLTool;
import com.norriro.task.helper.message.MessageDetail;
import com.norriro.task.helper.message.MessageDetailData;
import com.norriro.task.me.base.HeaderActivity;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class InformationDetailActivity extends HeaderActivity {

    private TextView tInfoTime;
    private TextView tInfoContent;
    /**
     * Read from the extras and used both for the detail request and as the returned result.
     */
    private int id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The text views must be looked up before setContent writes to them.
        initView();
        setContent();
    }

    @Override
    public String getHeaderTitle() {
        return "系统消息标题";
    }

    @Override
    protected int getActivityLayout() {
        return R.layout.activity_information_detail;
    }

    private void initView() {
        tInfoTime = (TextView) findViewById(R.id.information_time_text);
        tInfoContent = (TextView) findViewById(R.id.information_content_text);
    }

    private void setContent() {
        // 获取传送的消息
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        // The extras must be present and carry id, time, infoTitle and infoContent. A missing id
        // reads as 0, and a missing value is shown as the text null through String.valueOf.
        id = bundle.getInt("id");
        Log.i("chunk", "message id: " + id);
        tInfoTime.setText(String.valueOf(bundle.get("time")));
        setHeaderTitle(String.valueOf(bundle.get("infoTitle")));
        tInfoContent.setText(String.valueOf(bundle.get("infoContent")));

        // The extras serve only as an immediate preview. A successful detail response overwrites
        // them, and any failure leaves the preview on screen.
        Call<MessageDetail> call = URLTool.service().getSystemMessageDetail(id);
        call.enqueue(new Callback<MessageDetail>() {
            @Override
            public void onResponse(Call<MessageDetail> call, Response<MessageDetail> response) {
                if (response.isSuccessful()) {
                    MessageDetail messageDetail = response.body();
                    Log.i("chunk", messageDetail.toString());

                    if(messageDetail.getStatus() && messageDetail.getData() != null) {
                        final MessageDetailData messageDetailData = messageDetail.getData();
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                setHeaderTitle(messageDetailData.getTitle());
                                // Only the hour and minute of the creation time are shown, in the
                                // device's time zone, with no date.
                                DateFormat df = new SimpleDateFormat("HH:mm");
                                tInfoTime.setText(df.format(new Date(messageDetailData.getCreated_at())));
                                tInfoContent.setText(messageDetailData.getContent());

                                // 返回消息 id
                                Intent intent = new Intent();
                                intent.putExtra("id", id);
                                // The id goes back only after a successful load; otherwise
                                // the caller receives the default RESULT_CANCELED.
                                setResult(RESULT_OK, intent);
                            }
                        });
                    }
                }
            }

            @Override
            public void onFailure(Call<MessageDetail> call, Throwable t) {
                Log.i("chunk", "Failed - getSystemMessageDetail: " + t.getMessage());
            }
        });
    }

}
