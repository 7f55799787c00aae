// Stand-in for ToolsFinal's StringUtils (not served by any registry): only the superclass of
// utils/AppStringUtils; the app calls none of its inherited members.
package cn.finalteam.toolsfinal;

public class StringUtils {
}
