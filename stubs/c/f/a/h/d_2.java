// Stand-in for the rate-prompt library's star count enum (see c.f.a.a_2): the lowest rating the
// prompt treats as a good one.
package c.f.a.h;

public enum d_2 {
    ONE, TWO, THREE, FOUR, FIVE
}
