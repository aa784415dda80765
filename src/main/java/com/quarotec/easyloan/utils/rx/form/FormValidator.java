/*
 * Combines the text streams of several TextViews into one Boolean stream that is true only when no
 * field is empty.
 */
package com.quarotec.easyloan.utils.rx.form;

import android.text.TextUtils;
import android.widget.TextView;

import com.quarotec.easyloan.utils.rx.TextChangeObservable;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

/**
 * 表单校验: 所有输入框都有内容时发出 true, 否则 false
 */
public class FormValidator {

    public static Observable<Boolean> combineInputs(TextView... views) {
        List<ObservableSource<CharSequence>> sources = new ArrayList<>();
        for (TextView view : views) {
            // Each source emits its current text on subscribe, so combineLatest gives a first
            // value at once instead of waiting for every field to be typed in.
            sources.add(TextChangeObservable.textChanges(view));
        }
        return Observable.combineLatest(sources, new Function<Object[], Boolean>() {
            @Override
            public Boolean apply(Object[] texts) {
                for (Object text : texts) {
                    // Whitespace counts as content, so " " passes; only null or zero length fails.
                    if (TextUtils.isEmpty((CharSequence) text)) {
                        return false;
                    }
                }
                return true;
            }
        });
    }

    /**
     * 两个输入框都有内容时为 true
     */
    public static Observable<Boolean> combineValid(TextView first, TextView second) {
        return combineInputs(first, second);
    }
}
