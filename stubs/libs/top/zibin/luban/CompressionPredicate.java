/* Stand-in for the Luban image-compression library (top.zibin.luban), which no registry serves: decides per path whether it is compressed. */
package top.zibin.luban;

public interface CompressionPredicate {
    boolean apply(String path);
}
