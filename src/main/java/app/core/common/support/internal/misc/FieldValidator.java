/*
 * Decides whether a view holds a valid field: anything but a TextView fails, and password-style
 * text fields pass without their text being read. Other text fields pass on the first of these
 * checks that succeeds, in this order: the text without whitespace is a Luhn-valid number of 12 to
 * 19 digits; the input type is 96, 112, 3 or 32; the text is non-empty and matches
 * Patterns.EMAIL_ADDRESS.
 */
package app.core.common.support.internal.misc;

import android.text.method.PasswordTransformationMethod;
import android.util.Patterns;
import android.view.View;
import android.widget.TextView;

import kotlin.text.Regex;

public final class FieldValidator {
  public static final boolean isValidField(View view) {
    if (view instanceof TextView) {
      TextView number = (TextView) view;
      // Input type 0x80 or a PasswordTransformationMethod sends control straight to the final
      // return true.
      if ((number.getInputType() == 0x80) || ((number.getTransformationMethod() instanceof
          PasswordTransformationMethod) == true)) {
          } else {
              {
                  boolean res;
                  CharSequence NUMBER = TextExtractor.getText(number);
                  // Whitespace is stripped only for the number check, so "4111 1111 1111 1111"
                  // becomes 16 digits; the email check later reads the text again, unstripped.
                  NUMBER = (CharSequence) (new Regex("\\s")).replace(NUMBER, "");
                  // Card numbers: 12 to 19 digits passing the Luhn check
                  if ((NUMBER.length() >= 12 && NUMBER.length() <= 19) == true) {
                      {
                          int s = 0;
                          boolean doubleDigit = false;
                          boolean digitsOnly = true;
                          // Walks from the rightmost character and doubles every second digit; the
                          // first non-digit ends the loop and fails the check whatever the sum.
                          for (int i = NUMBER.length() - 1; i >= 0; i += -1) {
                              char NUMBER1 = NUMBER.charAt(i);
                              if (Character.isDigit(NUMBER1) == false) {
                                  digitsOnly = false;
                                  break;
                              } else {
                                  int digit = Character.digit(NUMBER1, 10);
                                  if (digit < 0) {
                                      throw new IllegalArgumentException("Char " + NUMBER1 + " is not" +
                                              " a decimal digit");
                                  } else {
                                      if (doubleDigit) {
                                          {
                                              digit *= 2;
                                              // For doubled values 10 to 18, digit % 10 + 1 is the
                                              // sum of their two digits, e.g. 7 doubles to 14 and
                                              // counts as 5.
                                              if (digit > 9) digit = digit % 10 + 1;
                                          }
                                      }
                                      s += digit;
                                      doubleDigit = !doubleDigit;

                                  }
                              }
                          }
                          // For 4111111111111111, the undoubled ones add 8, the seven doubled ones
                          // add 14 and the doubled leading 4 adds 8, so s = 30 and the number
                          // passes.
                          if ((digitsOnly && s % 10 == 0) == true) {
                              res = true;
                          } else {
                              res = false;
                          }
                      }
                  } else {
                      res = false;
                  }
                  res = res || number.getInputType() == 96 || number.getInputType() == 112
                          || number.getInputType() == 3;

                  if ((!res ? 1 : 0) != 0) {
                      // Type 32 passes the field outright; otherwise empty text fails before the
                      // email pattern is tried.
                      res = number.getInputType() == 32;
                      if ((!res ? 1 : 0) != 0) {
                          CharSequence b = TextExtractor.getText(number);
                          CharSequence b1 = (CharSequence) b;
                          boolean isValEmail = b1.length() == 0;
                          if ((isValEmail) == true) {
                              res = false;
                          } else {
                              res = Patterns.EMAIL_ADDRESS.matcher(b).matches();
                          }
                      }

                      if ((res) != false) return true;
                      return false;
                  } else {
                      return true;
                  }
              }
          }
          return true;
      }
      return false;
    }
}
