/*
 * Splits text into lines that fit a pixel width and draws them centred, measuring with the current
 * TextMetrics. wrapText first cuts the text into words that each keep one trailing space, breaking
 * any word too wide into character chunks. It then joins these pieces greedily into lines.
 * drawWrapped caches the last result and draws as many lines as the height allows. init must run
 * before either method, since it sets the metrics to a new TextHandler.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class TextWrapper {

    private static TextMetrics metrics;
    public static TextHandler handler;
    public static TextListener listener;
    /**
     * Starts at -1 so the first drawWrapped call can never match the cache.
     */
    private static int cachedLength = -1;
    private static String[] cachedLines = null;
    private static char head1 = ')';
    private static char head2 = ')';
    private static char head3 = ')';
    private static char head4 = ')';
    private static char tail1 = '(';
    private static char tail2 = '(';
    private static char tail3 = '(';
    private static char tail4 = '(';

    /**
     * The static fields are set here, so each init call replaces handler, listener and metrics
     * with new objects.
     */
    private TextWrapper() {
        new TextRenderer();
        handler = new TextHandler();
        listener = new TextListener();
        metrics = handler;
    }

    public static void init() {
        new TextWrapper();
    }

    public static void setMetrics(TextMetrics metrics) {
        TextWrapper.metrics = metrics;
    }

    /**
     * Cat chuoi
     * @param text: chuoi muon cat
     * @param width: chieu rong cho phep tran vom
     * @return mot mang chuoi
     */
    public static String[] wrapText(String text, int width) {
        ObjectList temp = new ObjectList();

        int i = 0, sww = 0, ii = 0;
        String s = "",smallStr="";

        while (i < text.length()) {
            // Skips the spaces before the next word, so each word keeps exactly one trailing space
            // whatever the original spacing.
            for (; i < text.length() && text.charAt(i) == ' '; i++);

            // Keep the leading indentation of the first line.
            if (i > 0 && temp.size() == 0) {
               if(i*metrics.getCharWidth(' ') < width)
               {
                   String indent = "";
                   for (int ishift = 0; ishift < i ; ishift++) {
                       indent += ' ';
                 }                                 
                   temp.add(indent);
               }                
            } 
                     
            
            for (; i < text.length(); i++) {
                if (text.charAt(i) != ' ')
                {
                    s = s + text.charAt(i);
                } else {
                        break;
                }
            }
            

            if (s != null && s.length() > 0) {
                s += " ";
                sww = metrics.getTextWidth(s);
                if (sww >= width) {
                    ii = 0;
                    smallStr = "";
                    sww=0;
                    while (ii < s.length()) {
                        // The check reserves the width of one space. With width 50, characters 8
                        // wide and a space 4 wide, a chunk holds five characters, since 40 + 8 + 4
                        // = 52 stops the sixth.
                        if (sww + metrics.getCharWidth(s.charAt(ii)) + metrics.getCharWidth(' ') < width) {

                            sww += metrics.getCharWidth(s.charAt(ii));
                            smallStr += s.charAt(ii);
                            ii += 1;
                            System.out.println(smallStr + "| sww: " + sww + "| ii:" + ii);
                            if (ii >= s.length()) {
                                if (smallStr != null && smallStr.length() > 0) {
                                    temp.add(smallStr);
                                }
                                break;
                            }

                        } else {
                            
                            System.out.println("Tach thanh: " + smallStr);
                            temp.add(smallStr);
                            smallStr = "";
                            sww = 0;
                        }
                    }
                } else {
                    temp.add(s);
                }                
            }
                s = "";
        }

        String[] result = new String[temp.size()];
        for (int ii2 = 0; ii2 < result.length; ii2++) {
            result[ii2] = (String) temp.get(ii2);
        }

        ObjectList flat = new ObjectList();
        s = "";
        int sw = 0;
        for (int il = 0; il < result.length;) {
            final int tmsw = metrics.getTextWidth(result[il]);

            // The trailing space of the newest piece is not counted. With width 100, space 4 and
            // pieces 30, 40 and 50 wide, the first two join (66 < 100). The third fails (70 + 50 −
            // 4 = 116), so the line is emitted and the third piece is retried on a new line.
            if (sw + tmsw - metrics.getCharWidth(' ') < width) {
                sw += tmsw;
                s = s + result[il];
                il++;
            } else {
                if (tmsw > width) {
                    flat.add(result[il]);
                    il++;
                } else {
                    flat.add(s);
                }
                s = "";
                sw = 0;
            }
        }

        
            if (s != null && s.length() > 0) {
                flat.add(s);
            }

        String[] flatResult = new String[flat.size()];
        for (int ii2 = 0; ii2 < flatResult.length; ii2++) {
            flatResult[ii2] = (String) flat.get(ii2);
        }

        return flatResult;
    }

    public static boolean drawWrapped(Graphics g, String s, int x, int y, int width, int height, int b) {
        String[] result;
        // A cache hit needs equal length over 8 and equal characters at indexes 1 to 4 and at the
        // last four places; width is not part of the check.
        if (s.length() == cachedLength && s.length() > 8 && head1 == s.charAt(1) && head2 == s.charAt(2) && head3 == s.charAt(3) && head4 == s.charAt(4) && tail1 == s.charAt(s.length() - 1) && tail2 == s.charAt(s.length() - 2) && tail3 == s.charAt(s.length() - 3)&& tail4 == s.charAt(s.length() - 4)) {
            result = cachedLines;
        } else {
            result = wrapText(s, width);
            // Strings of length 5 to 8 are stored but can never hit, because a hit needs a length
            // over 8.
            if (s.length() > 4) {
                cachedLength = s.length();
                cachedLines = result;
                head1 = s.charAt(1);
                head2 = s.charAt(2);
                head3 = s.charAt(3);
                head4 = s.charAt(4);
                tail4 = s.charAt(s.length() - 4);
                tail3 = s.charAt(s.length() - 3);
                tail2 = s.charAt(s.length() - 2);
                tail1 = s.charAt(s.length() - 1);
            }
        }

        boolean ret = false;

        int indent = y;

        for (int i = 0; i < result.length; i++) {
            // ret turns true once a drawn line leaves no room for another. With height 30 and
            // 12-pixel lines, two lines both draw and the second sets ret, even if no line
            // follows.
            if (indent + (2 * metrics.getLineHeight()) > y + height) {
                ret = true;
            }
            if (indent + metrics.getLineHeight() > y + height) {
                break;
            }
            // Anchor 1 is Graphics.HCENTER, so each line is centred on the middle of the box.
            metrics.drawString(g, result[i], x + width / 2, indent, 1);
            indent += metrics.getLineHeight();
        }

        return ret;
    }
}
