/*
 * Builds a lazy iterator over the parts: the splitter's target supplies the trim test, a character
 * for which separator.b returns true ends a part, and each part is yielded as a String.
 */
package text

import app.ui.ActionDispatcher
import com.google.android.gms.internal.ads.bm1
import com.google.android.gms.internal.ads.pl1

/**
 * Splits a sequence at each character that [separator] matches. Each part is trimmed of the
 * characters that the splitter's target matches, and an empty part stays.
 */
class SplitStrategy(val kind: Int, private val separator: pl1?) : bm1 {

    override fun j(splitter: Any, sequence: CharSequence?): Iterator<*> {
        val trim = (splitter as ActionDispatcher).target as pl1
        val text = sequence!!
        return iterator {
            var start = 0
            // i runs one past the end so the tail after the last separator is yielded; "a,b,,c"
            // gives a, b, "", c, and a null separator yields the whole text once.
            for (i in 0..text.length) {
                if (i < text.length && separator?.b(text[i]) != true) continue
                var from = start
                var to = i
                while (from < to && trim.b(text[from])) from++
                while (to > from && trim.b(text[to - 1])) to--
                yield(text.subSequence(from, to).toString())
                start = i + 1
            }
        }
    }
}
