/*
 * Eleven shared instances, TYPE_0 to TYPE_10, each fix one rule for d(serial). Types 1, 2, 4 and 5
 * accept 0 to 6, 0 to 2, 0 to 5 and 0 to 1, and type 6 accepts only 1 and 2. Types 0, 3, 7, 8 and
 * 9 accept when ny.a, ny.b, ny.c, ny.d or ny.e, respectively, returns non-zero, and every other
 * type uses ny.f.
 */
package app.core;

import app.core.Q20;
import app.core.ny;

/**
 * 按 type 选择判定规则的整数校验器。
 */
public final class TypePredicate implements Q20 {
	public static final TypePredicate TYPE_0 = new TypePredicate(0);
	public static final TypePredicate TYPE_1 = new TypePredicate(1);
	public static final TypePredicate TYPE_2 = new TypePredicate(2);
	public static final TypePredicate TYPE_3 = new TypePredicate(3);
    public static final TypePredicate TYPE_4 = new TypePredicate(4);
    public static final TypePredicate TYPE_5 = new TypePredicate(5);
    public static final TypePredicate TYPE_6 = new TypePredicate(6);
    public static final TypePredicate TYPE_7 = new TypePredicate(7);
    public static final TypePredicate TYPE_8 = new TypePredicate(8);
    public static final TypePredicate TYPE_9 = new TypePredicate(9);
    public static final TypePredicate TYPE_10 = new TypePredicate(10);

	public final int type;

	/**
	 * The constructor is public, so a type outside 0 to 9, such as 10 or a negative value, takes
	 * the ny.f branch in d.
	 */
	public TypePredicate(int type) {
		this.type = type;
	}

	@Override
	public final boolean d(int serial) {
		switch(type) {
			case 0:
				return ny.a(serial) != 0;
			case 1:
				return serial == 0 || serial == 1 || serial == 2 || serial == 3 || serial == 4 || serial == 5 || serial == 6;
			case 2:
				return serial == 0 || serial == 1 || serial == 2;
			case 3:
				return ny.b(serial) != 0;
            case 4:
				return serial == 0 || serial == 1 || serial == 2 || serial == 3 || serial == 4 || serial == 5;
			case 5:
				return serial == 0 || serial == 1;
			case 6:
				return serial == 1 || serial == 2;
            case 7:
                return ny.c(serial) != 0;
            case 8:
                return ny.d(serial) != 0;
            case 9:
                return ny.e(serial) != 0;
			default:
				return ny.f(serial) != 0;
		}
	}
}
