/*
 * Runs a spoken-word drill for the sound items passed in the launching intent. The items fill a
 * four-column grid, and tapping one resets the display and starts a chain of clips. playEnglish
 * drives the chain: it hands each clip path to the inherited playVoice and registers a completion
 * listener on the shared RecoderPlayer.mMediaPlayer, so each finished clip picks the next one. The
 * fields progress, number, currentPositionInt and isPlural carry the chain's state between
 * completions, and each new tap overwrites all of them.
 */
package com.calsalin.engilsh.ui.course.interaction;

import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syroro.base.utils.Logs;
import com.github.jdsjlzx.interfaces.OnItemClickListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.calsalin.engilsh.R;
import com.calsalin.engilsh.common.Constants;
import com.calsalin.engilsh.adapter.course.interaction.ItemInteractionWordPicListAdapter;
import com.calsalin.engilsh.bean.course.interaction.SoundBean;
import com.calsalin.engilsh.common.BasePlayMP3Activity;
import com.calsalin.engilsh.utils.ImageUtil;
import com.calsalin.engilsh.utils.RecoderPlayer;
import com.calsalin.engilsh.widget.MyGridLayoutManager;

import java.util.List;

public class WordListenAndSayActivity extends BasePlayMP3Activity {

    private LRecyclerView lRecyclerView;
    private TextView contentText;
    private TextView contentsText;
    private RelativeLayout contentsRl;
    private ImageView wordImg;
    private ImageView wordsImg;
    private ImageView wordssImg;
    private ImageView wordsssImg;
    private ItemInteractionWordPicListAdapter adapter;
    private LRecyclerViewAdapter mLRecyclerViewAdapter;
    private List<SoundBean> list;
    /**
     * Index of the tapped grid item, and -1 until the first tap. It is set before any clip starts,
     * which is why the completion listener can index the list with it.
     */
    private int currentPositionInt = -1;
    /**
     * Stage of the clip chain: 1 walks the content voices, 2 follows the main word voice, and 3
     * comes after the plural voice. 0 is only the starting value.
     */
    private int progress = 0;
    /**
     * Next index into the tapped item's content voices and content text while progress is 1.
     */
    private int number = 0;
    private Boolean isPlural = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_word_listen_and_say);
        init();
    }

    @Override
    protected void initViews() {
        getBack();
        lRecyclerView = findViewById(R.id.recycler_view);
        contentText = findViewById(R.id.content_text);
        contentsText = findViewById(R.id.contents_text);
        contentsRl = findViewById(R.id.contents_rl);
        wordImg = findViewById(R.id.word_img);
        wordsImg = findViewById(R.id.words_img);
        wordssImg = findViewById(R.id.wordss_img);
        wordsssImg = findViewById(R.id.wordsss_img);
    }

    @Override
    protected void initObj() {
        getLocationPlay();
        intent.getStringExtra("NAME");
        // The CONTENT extra has to be a non-empty list whose first item has at least one content
        // voice, because the log line below reads that entry.
        list = (List<SoundBean>) intent.getSerializableExtra("CONTENT");
        Logs.w("list = " + list.get(0).getContentVoice()[0]);
        String fontPath = "fonts/weci.ttf";
        Typeface ttf = Typeface.createFromAsset(getAssets(), fontPath);
        contentText.setTypeface(ttf);
        contentText.setText("");
        contentsText.setTypeface(ttf);
        contentsText.setText("");
        adapter = new ItemInteractionWordPicListAdapter(this);
        adapter.setDataList(list);
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(adapter);
        MyGridLayoutManager gridLayoutManager = new MyGridLayoutManager(this, 4);
        gridLayoutManager.setScrollEnabled(false);
        lRecyclerView.setLayoutManager(gridLayoutManager);
        lRecyclerView.setAdapter(mLRecyclerViewAdapter);
        lRecyclerView.setPullRefreshEnabled(false);
        mLRecyclerViewAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, final int position) {

                // A tap resets every piece of chain state and clears the text, the three plural
                // images and the plural panel, so a tap in the middle of a chain restarts it for
                // the new item. Setting progress to 1 and number to 0 makes the first completion
                // begin the content voices.
                currentPositionInt = position;
                Logs.w("p = " + position);
                ImageUtil.display(wordImg, Constants.BASE_URL_PIC + list.get(position).getUrl() + Constants.PIC_FALSE, 10);
                wordsImg.setImageResource(R.color.white);
                wordssImg.setImageResource(R.color.white);
                wordsssImg.setImageResource(R.color.white);
                contentText.setText("");
                contentsText.setText("");
                progress = 1;
                number = 0;
                isPlural = list.get(position).isPlural();
                contentsRl.setVisibility(View.GONE);
                playEnglish(list.get(position).getFirstVoice());
            }
        });

    }

    // Plays the clip and chains the next step (content voices, word, plural) on completion
    private void playEnglish(String dir) {
        playVoice(dir);
        // The listener is set again after every playVoice call, so each clip in the chain calls
        // back into this same switch.
        RecoderPlayer.mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {

                // Worked example for an item with two content voices, two content strings and
                // isPlural true. Completions one and two append content[0] and content[1] and play
                // the matching voices. The third moves to stage 2 and plays the word voice. The
                // fourth plays the plural voice and reveals the plural panel, and the fifth
                // matches no case, ending the chain.
                switch (progress) {

                    case 0:
                        number = 0;
                        progress = 1;
                        break;
                    case 1:
                        // number is incremented right after playEnglish returns, which is before
                        // the next completion fires, so the next pass reads the following index.
                        if (number < list.get(currentPositionInt).getContentVoice().length) {
                            // Text is appended only while content has an entry at this index, so
                            // any voices beyond the text still play but add no text.
                            if (number < list.get(currentPositionInt).getContent().length) {
                                contentText.setText(contentText.getText() + list.get(currentPositionInt).getContent()[number]);
                            }
                            playEnglish(list.get(currentPositionInt).getContentVoice()[number]);
                            number++;
                        } else {
                            progress = 2;
                            playEnglish(list.get(currentPositionInt).getVoice());
                        }
                        break;
                    case 2:
                        // When the item is not plural, progress stays 2 and the chain stops after
                        // the word voice.
                        if (isPlural) {
                            playEnglish(list.get(currentPositionInt).getVoices());
                            ImageUtil.display(wordsImg, Constants.BASE_URL_PIC + list.get(currentPositionInt).getUrl() + Constants.PIC_FALSE, 10);
                            ImageUtil.display(wordssImg, Constants.BASE_URL_PIC + list.get(currentPositionInt).getUrl() + Constants.PIC_FALSE, 10);
                            ImageUtil.display(wordsssImg, Constants.BASE_URL_PIC + list.get(currentPositionInt).getUrl() + Constants.PIC_FALSE, 10);
                            contentsRl.setVisibility(View.VISIBLE);
                            contentsText.setText(list.get(currentPositionInt).getContents());
                            progress = 3;
                        }
                        break;
                }
            }
        });
    }

    @Override
    protected void loadData() {

    }

    @Override
    public boolean handleMessage(Message message) {
        return false;
    }

    @Override
    public void onClick(View view) {
    }

}
