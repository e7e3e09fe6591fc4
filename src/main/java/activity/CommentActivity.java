/*
 * Lists the comments for the post given by the shaidanId extra and lets the user add one. initView
 * starts loading page 1, then builds the adapter over commentData. Publish sends addComment, and
 * on success the list is emptied, page 1 is loaded again and mUpdata is counted. Tapping back
 * returns that count as "num" with result code 150.
 */
package activity;

import Base.BaseActivity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import application.GlobalApplication;

import bean.AonnuncetBean;
import bean.CommentList;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.taldevex.kg.R;

import java.util.ArrayList;
import java.util.List;

import lib.baseadapter.CommonAdapter;
import lib.baseadapter.ViewHolder;
import lib.http.AsyncHttpResponseHandler;
import lib.http.AsyncHttpRestClient;

import org.apache.http.Header;

/**
 * 用户评论
 */
public class CommentActivity extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.back_img)
    ImageView back_img;
    @Bind(R.id.top_text)
    TextView top_text;
    @Bind(R.id.publish)
    Button publish;
    @Bind(R.id.content_ed)
    EditText content_ed;
    @Bind(R.id.comment_listview)
    ListView comment_listview;
    private List<CommentList> commentData;
    private CommonAdapter<CommentList> commonAdapter;
    private int mshaidanId;
    /**
     * Counts comments the server accepted during this visit; it goes back to the caller as "num".
     */
    private int mUpdata;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.comment_layout);
        ButterKnife.bind(this);
        initView();
    }

    public void initView() {
        publish.setOnClickListener(this);
        mshaidanId = getIntent().getIntExtra("shaidanId", 0);
        // Asks for page 1 only; no later page is requested.
        getComment(mshaidanId, 1);
        top_text.setText("查看评论");
        commentData = new ArrayList<>();
        back_img.setOnClickListener(this);
        commonAdapter = new CommonAdapter<CommentList>(this, commentData, R.layout.comment_item) {

            @Override
            public void convert(ViewHolder holder, CommentList commentList) {
                // The time is set only when present.
                holder.setText(R.id.user_name, commentList.getUserName())
                        .setText(R.id.content, commentList.getContent())
                        .setImageView(R.id.user_head_img, commentList.getUserImg());
                if (commentList.getTime() != null) {
                    holder.setText(R.id.time, commentList.getTime());
                }
            }

        };
        comment_listview.setAdapter(commonAdapter);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_img:
                // Returns result code 150 with the count of comments added, then closes.
                Intent intent = new Intent();
                intent.putExtra("num", mUpdata);
                setResult(150, intent);
                finish();
                break;
            case R.id.publish:
                String content = content_ed.getText().toString();
                // getText().toString() gives text, so a comment of only spaces still passes this
                // check.
                if (content == null || "".equals(content)) {
                    Toast.makeText(this, "评论不能为空", Toast.LENGTH_SHORT).show();
                } else {
                    addComment(mshaidanId, content);
                    // The box is cleared as soon as the request is sent, whatever its outcome.
                    content_ed.setText("");
                }

                break;
        }

    }

    /**
     * 用户评论列表
     */
    public void getComment(int shaidanId, final int page) {
        AsyncHttpRestClient.getCommentList(CommentActivity.this, shaidanId, page, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                if (responseBody != null) {
                    String comment = new String(responseBody);
                    AonnuncetBean response = JSON.parseObject(comment, AonnuncetBean.class);
                    // retCode is not checked; a missing listInfo leaves the list as it is.
                    if (response.getListInfo() != null) {
                        List<CommentList> commentLists = JSON.parseArray(response.getListInfo(), CommentList.class);
                        // Page 1 replaces the list, so two page-1 answers don't show it twice.
                        if (page == 1) commentData.clear();
                        commentData.addAll(commentLists);
                        commonAdapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {

            }
        });
    }

    /**
     * 发表评论
     */
    public void addComment(int shaidanId, String content) {
        // The sender is the global GlobalApplication.user_id.
        AsyncHttpRestClient.addComment(CommentActivity.this, GlobalApplication.user_id, shaidanId, content, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                if (responseBody != null) {
                    String add = new String(responseBody);
                    Log.d("add", add);
                    AonnuncetBean response = JSON.parseObject(add, AonnuncetBean.class);
                    if (response.getRetCode() == 200) {
                        // The list empties at once and fills again when page 1 comes back from
                        // getComment.
                        commentData.clear();
                        commonAdapter.notifyDataSetChanged();
                        getComment(mshaidanId, 1);
                        // Raised only when retCode is 200; any other code is ignored without a
                        // message.
                        mUpdata++;
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                // Shown only when the request itself fails, not when the server answers with a
                // code other than 200.
                Toast.makeText(CommentActivity.this, "评论失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    protected void onStop() {
        // Only calls through to the superclass.
        super.onStop();
    }
}
