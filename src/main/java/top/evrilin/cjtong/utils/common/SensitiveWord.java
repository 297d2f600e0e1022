package top.evrilin.cjtong.utils.common;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Checks posts and comments against the app's list of sensitive words. Call InitializationWork()
 * first; filterInfo(text) then leaves the words found in sensitiveWordList.
 */
public class SensitiveWord {
    //敏感词库
    private static final String[] WORDS = {
            "赌博", "博彩", "六合彩", "赌球", "代开发票", "办证", "枪支", "毒品", "冰毒", "大麻",
            "色情", "裸聊", "约炮", "援交", "传销", "高利贷", "刷单", "诈骗", "法轮功", "台独",
            "傻逼", "操你妈", "草泥马"
    };

    /**
     * A set, so each word is reported at most once.
     */
    private final Set<String> mWordSet = new HashSet<>();
    //找到的敏感词
    public List<String> sensitiveWordList;

    /**
     * The word list ships in this class, so the context is not needed to load it.
     */
    public SensitiveWord(Context context) {
    }

    public void InitializationWork() {
        // Clearing first lets this be called again without doubling entries.
        mWordSet.clear();
        for (String word : WORDS) {
            mWordSet.add(word);
        }
    }

    /**
     * Fills sensitiveWordList with each distinct sensitive word that text contains.
     */
    public void filterInfo(String text) {
        // A new list on each call, so earlier results are dropped; null text gives an empty list.
        sensitiveWordList = new ArrayList<>();
        if (text == null) {
            return;
        }
        // Plain substring matching: a word inside a longer one still counts. The result follows
        // hash-set order, not text order. Nothing is found until InitializationWork has run.
        for (String word : mWordSet) {
            if (text.contains(word)) {
                sensitiveWordList.add(word);
            }
        }
    }
}
