/*
 * Keeps an EditText's amount input to digits and at most one '.', with at most saveNum decimal
 * places and no extra leading zero. Each rule works on the trimmed text. When a rule changes the
 * text, it writes the new text back into editText and puts the cursor at the end or at a fixed
 * spot.
 */
package com.torsavan.provider.common

import android.text.TextUtils
import android.widget.EditText

object EditContentUtil {
     fun keepAmount(s: CharSequence, editText: EditText,saveNum:Int) {     //监听输入框 只能输入数字和“.”，并且只能保留saveNum位小数
                         var text: CharSequence = s
                         val sb = s.toString().trim()
                         if (!TextUtils.isEmpty(sb)) {
                              // Every character is tested. Any that is neither a digit nor
                              // '.' is dropped, and the cursor moves to the end.
                              var sbStr = sb.substring(sb.length - 1, sb.length)
                              //取出最后一位是不是数字或“.”
                              val sbTemp = sb.filter { it in '0'..'9' || it == '.' }
                              if (sbTemp != sb) {
                                   editText.setText(sbTemp)
                                   editText.setSelection(sbTemp.length)
                              } else {
                                   // Counts the dots so that input with two or more of them can be
                                   // cut back at the last one.
                                   val holderArray = sb.toCharArray()
                                   var holderCount = 0
                                   for (holder in holderArray) {
                                        if ('.' == holder) {
                                             holderCount++;
                                        }
                                   }
                                   // Example: "1.2.3" has its last dot at index 3, so the text
                                   // becomes "1.2".
                                   if (holderCount >= 2) {
                                        text = sb.subSequence(0, s.toString().lastIndexOf("."))
                                        editText.setText(text)
                                        editText.setSelection(text.length)
                                   }
                                   // Decimals are counted as the characters after the first dot.
                                   // For "1.234" with saveNum 2 that is 4 - 1 = 3, which is more
                                   // than 2. The text is cut to index 1 + 2 + 1 = 4, giving
                                   // "1.23".
                                   if (sb.contains(".") && (text.length-1 - text.toString().indexOf(".")) > saveNum) {
                                        text = sb.subSequence(0, text.toString().indexOf(".") + saveNum+1)
                                        editText.setText(text)
                                        editText.setSelection(text.length)
                                   }
                                   // substring(0) is the whole string, so this runs only when the
                                   // input is exactly ".". It becomes "0." with the cursor at 2,
                                   // after the dot.
                                   if (sb.substring( 0) == ".") {
                                        text = 0.toString() + ""+text
                                        editText.setText(text)
                                        editText.setSelection(2)
                                   }
                                   // A leading zero may be followed only by a dot. For example,
                                   // "05" is cut to "0", while "0.5" stays as it is.
                                   if (sb.startsWith("0")&& sb.length>1){
                                     val toString = text.toString()
                                        if (toString.substring(1, 2) != ".") {

                                           editText.setText(text.subSequence(0, 1))
                                           editText.setSelection(1)
                                        }
                                   }
                              }
                         }
     }
}
