/*
 * Stand-in for Play services' OnCompleteListener under a shrunk name.
 */
package b.b.a.b.k;

public interface c<TResult> {
    void a(h<TResult> task);
}
