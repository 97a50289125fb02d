/*
 * Shows one user's resume, fetched asynchronously by the ID passed in the intent: introduction,
 * experience, strengths and a cover-flow of images. The intent can also supply a header title and
 * a page type. The MYRESUME type changes the footer text. The header, footer and back actions come
 * from the base activity, and both the back action and the footer action close the screen.
 */
package com.norriro.task.owner;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.norriro.task.R;
import com.norriro.task.helper.URLTool;
import com.norriro.task.helper.resume.Resume;
import com.norriro.task.helper.resume.ResumeData;
import com.norriro.task.me.base.HeaderFooterActivity;
import com.norriro.task.view.ImagesCoverFlowWithIndicateView;

import java.io.Serializable;
import java.util.Arrays;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ResumeActivity extends HeaderFooterActivity {
    @Bind(R.id.introduct_content) TextView tIntroduction;
    @Bind(R.id.exprience_content) TextView tExperience;
    @Bind(R.id.service_content) TextView tStrength;
    @Bind(R.id.images_coverflow) ImagesCoverFlowWithIndicateView imagesCoverFlow;

    /**
     * Read from the "type" extra; it is null when no type was passed, which then behaves like any
     * type other than MYRESUME.
     */
    private ResumePageType resumePageType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding runs after super.onCreate, so that the layout the views are looked up in is
        // already in place.
        ButterKnife.bind(this);

        Intent intent = getIntent();
        // Without an "id" extra the resume with ID 1 is requested.
        int id = intent.getIntExtra("id", 1);
        // A "title" extra replaces the header text; tTitle is provided by the base activity.
        if (intent.getStringExtra("title") != null) {
            tTitle.setText(intent.getStringExtra("title"));
        }
        resumePageType = (ResumePageType) getIntent().getSerializableExtra("type");
        if (resumePageType == ResumePageType.MYRESUME) {
            setFooterText("确定");
        }
        // The fields are filled only when the response is successful and its status flag is true;
        // otherwise they stay empty.
        URLTool.service().getResume(id).enqueue(new Callback<Resume>() {
            @Override
            public void onResponse(Call<Resume> call, Response<Resume> response) {
                if (response.isSuccessful()) {
                    Resume resume = response.body();
                    if (resume.getStatus()) {
                        ResumeData data = resume.getData();
                        tIntroduction.setText(data.getIntroduction());
                        tExperience.setText(data.getExperience());
                        tStrength.setText(data.getStrength());
                        // The resume's file URLs are handed to the cover-flow as a list.
                        imagesCoverFlow.setImageUrls(Arrays.asList(data.getFiles()));
                    }
                }
            }

            @Override
            public void onFailure(Call<Resume> call, Throwable t) {
                // A network failure is only logged, and the screen stays blank.
                Log.i("chunk", "Failed: " + t.getMessage());
            }
        });
    }

    @Override
    protected int getActivityLayout() {
        return R.layout.activity_resume;
    }

    @Override
    public String getHeaderTitle() {
        return "报名用户昵称的信息";
    }

    @Override
    public String getFooterText() {
        return "选 TA";
    }

    @Override
    public void onClickBackspace() {
        finish();
    }

    @Override
    public void onClickFooter() {
        // The footer action only closes the screen, whatever the page type.
        finish();
    }

    /**
     * Passed through the intent as a serializable extra and read back in onCreate.
     */
    public static enum ResumePageType implements Serializable{
        MYRESUME, TEMPLATE, APPLYER
    }
}
