/*
 * Holds two kinds of static data, with no logic: int values that act as slot positions, and int
 * arrays of attribute ids kept in strictly ascending order. Callers use the class name to read
 * them, because the class is abstract and every member is static. A slot value means something
 * only when it is read against a particular array, so many of them share small numbers such as 0,
 * 1 or 2. No field is final, so every caller sees the same values and the same array instances,
 * and a write from anywhere is seen by every other reader.
 */
package app.resources.ids;

/**
 * Styleable attribute index constants and attribute id arrays.
 */
public abstract class ResourceIds {

	/**
	 * Because the field is not final, it is not a compile-time constant. It cannot be a switch
	 * case label, and each read fetches the field's current value at run time instead of using an
	 * inlined 12.
	 */
	public static int resourceConst01 = 12;

	public static int resourceConst02 = 0;

	public static int resourceConst03 = 1;

	public static int resourceConst04 = 2;

	public static int resourceConst05 = 7;

	public static int resourceConst06 = 3;

	public static int resourceConst07 = 9;

	public static int resourceConst08 = 10;

	public static int resourceConst09 = 13;

	public static int resourceConst10 = 14;

	public static int resourceConst11 = 15;

	public static int resourceConst12 = 20;

	public static int resourceConst13 = 17;

	public static int resourceConst14 = 22;

	public static int resourceConst15 = 25;

	public static int resourceConst16 = 27;

	public static int resourceConst17 = 26;

	public static int resourceConst18 = 28;

	/**
	 * resourceConst19, 20 and 21 all hold 0, and the values do not clash. Each one names the first
	 * slot of whichever array it is paired with, so it does not need to be unique across the
	 * class.
	 */
	public static int resourceConst19 = 0;

	public static int resourceConst20 = 0;

	public static int resourceConst21 = 0;

	public static int resourceConst22 = 2;

	public static int resourceConst23 = 4;

	public static int resourceConst24 = 3;

	public static int resourceConst25 = 5;

	public static int resourceConst26 = 2;

	public static int resourceConst27 = 0;

	public static int resourceConst28 = 1;

	public static int resourceConst29 = 3;

	public static int resourceConst30 = 4;

	public static int resourceConst31 = 6;

	public static int resourceConst32 = 5;

	public static int resourceConst33 = 7;

	public static int resourceConst34 = 2;

	public static int resourceConst35 = 1;

	public static int resourceConst36 = 3;

	public static int resourceConst37 = 0;

	public static int resourceConst38 = 2;

	public static int resourceConst39 = 3;

	public static int resourceConst40 = 0;

	public static int resourceConst41 = 1;

	public static int resourceConst42 = 2;

	public static int resourceConst43 = 3;

	public static int resourceConst44 = 4;

	public static int resourceConst45 = 5;

	public static int resourceConst46 = 6;

	public static int resourceConst47 = 1;

	public static int resourceConst48 = 2;

	public static int resourceConst49 = 3;

	public static int resourceConst50 = 4;

	public static int resourceConst51 = 4;

	/**
	 * Values from 116 to 126 appear here, in resourceConst53 through 60, in resourceConst71 and in
	 * resourceConst96. Among the arrays below, they fit only styleableSet13, because that array
	 * has 127 entries and every other array has at most 30.
	 */
	public static int resourceConst52 = 120;

	public static int resourceConst53 = 117;

	public static int resourceConst54 = 118;

	public static int resourceConst55 = 119;

	public static int resourceConst56 = 122;

	public static int resourceConst57 = 121;

	public static int resourceConst58 = 123;

	public static int resourceConst59 = 124;

	public static int resourceConst60 = 125;

	public static int resourceConst61 = 0;

	public static int resourceConst62 = 1;

	public static int resourceConst63 = 3;

	public static int resourceConst64 = 0;

	public static int resourceConst65 = 3;

	public static int resourceConst66 = 2;

	public static int resourceConst67 = 0;

	public static int resourceConst68 = 2;

	public static int resourceConst69 = 1;

	public static int resourceConst70 = 3;

	/**
	 * 126 is the largest slot value in the class. It is exactly the last valid slot of
	 * styleableSet13's 127 entries, so one more would be out of range.
	 */
	public static int resourceConst71 = 126;

	public static int resourceConst72 = 7;

	public static int resourceConst73 = 4;

	public static int resourceConst74 = 5;

	public static int resourceConst75 = 6;

	public static int resourceConst76 = 2;

	public static int resourceConst77 = 0;

	public static int resourceConst78 = 1;

	public static int resourceConst79 = 1;

	public static int resourceConst80 = 2;

	public static int resourceConst81 = 3;

	public static int resourceConst82 = 0;

	public static int resourceConst83 = 5;

	public static int resourceConst84 = 1;

	public static int resourceConst85 = 2;

	public static int resourceConst86 = 0;

	public static int resourceConst87 = 7;

	public static int resourceConst88 = 3;

	public static int resourceConst89 = 4;

	public static int resourceConst90 = 5;

	public static int resourceConst91 = 0;

	public static int resourceConst92 = 0;

	public static int resourceConst93 = 1;

	public static int resourceConst94 = 2;

	public static int resourceConst95 = 3;

	/**
	 * 116 is the lowest of the values above 29. It fits only styleableSet13, like resourceConst52
	 * through 60 and resourceConst71.
	 */
	public static int resourceConst96 = 116;

	public static int resourceConst97 = 4;

	public static int resourceConst98 = 5;

	public static int resourceConst99 = 9;

	public static int resourceConst100 = 6;

	public static int resourceConst101 = 7;

	public static int resourceConst102 = 8;

	public static int resourceConst103 = 6;

	public static int resourceConst104 = 10;

	public static int resourceConst105 = 11;

	public static int resourceConst106 = 8;

	public static int resourceConst107 = 12;

	public static int resourceConst108 = 13;

	public static int resourceConst109 = 14;

	public static int resourceConst110 = 16;

	public static int resourceConst111 = 15;

	public static int resourceConst112 = 17;

	public static int resourceConst113 = 18;

	public static int resourceConst114 = 21;

	public static int resourceConst115 = 20;

	public static int resourceConst116 = 22;

	public static int resourceConst117 = 5;

	public static int resourceConst118 = 1;

	public static int resourceConst119 = 7;

	public static int resourceConst120 = 8;

	public static int resourceConst121 = 1;

	public static int resourceConst122 = 0;

	public static int resourceConst123 = 2;

	public static int resourceConst124 = 0;

	public static int resourceConst125 = 1;

	public static int resourceConst126 = 1;

	public static int resourceConst127 = 0;

	public static int resourceConst128 = 2;

	public static int resourceConst129 = 3;

	public static int resourceConst130 = 15;

	public static int resourceConst131 = 13;

	public static int resourceConst132 = 4;

	public static int resourceConst133 = 2;

	public static int resourceConst134 = 3;

	public static int resourceConst135 = 5;

	public static int resourceConst136 = 7;

	public static int resourceConst137 = 8;

	public static int resourceConst138 = 10;

	public static int resourceConst139 = 9;

	public static int resourceConst140 = 11;

	public static int resourceConst141 = 6;

	public static int resourceConst142 = 0;

	public static int resourceConst143 = 1;

	public static int resourceConst144 = 2;

	public static int resourceConst145 = 11;

	public static int resourceConst146 = 3;

	public static int resourceConst147 = 12;

	public static int resourceConst148 = 13;

	public static int resourceConst149 = 14;

	public static int resourceConst150 = 0;

	public static int resourceConst151 = 2;

	public static int resourceConst152 = 8;

	public static int resourceConst153 = 5;

	public static int resourceConst154 = 3;

	public static int resourceConst155 = 6;

	public static int resourceConst156 = 7;

	public static int resourceConst157 = 9;

	public static int resourceConst158 = 10;

	public static int resourceConst159 = 11;

	public static int resourceConst160 = 13;

	public static int resourceConst161 = 12;

	public static int resourceConst162 = 14;

	/**
	 * 28 is the last slot of a 29-entry array such as styleableSet01 or styleableSet27. A larger
	 * value would need a longer array.
	 */
	public static int resourceConst163 = 28;

	public static int resourceConst164 = 19;

	public static int resourceConst165 = 16;

	public static int resourceConst166 = 17;

	public static int resourceConst167 = 18;

	public static int resourceConst168 = 21;

	public static int resourceConst169 = 20;

	public static int resourceConst170 = 22;

	public static int resourceConst171 = 24;

	public static int resourceConst172 = 23;

	public static int resourceConst173 = 25;

	public static int resourceConst174 = 26;

	/**
	 * 29 is already past the end of the 29-entry arrays. Among the arrays below, only
	 * styleableSet31 (30 entries, slots 0 to 29) and styleableSet13 have a slot 29.
	 */
	public static int resourceConst175 = 29;

	public static int resourceConst176 = 0;

	public static int resourceConst177 = 1;

	public static int resourceConst178 = 0;

	public static int resourceConst179 = 2;

	public static int resourceConst180 = 1;

	public static int resourceConst181 = 0;

	public static int resourceConst182 = 2;

	public static int resourceConst183 = 7;

	public static int resourceConst184 = 8;

	public static int resourceConst185 = 9;

	public static int resourceConst186 = 13;

	public static int resourceConst187 = 12;

	public static int resourceConst188 = 4;

	public static int resourceConst189 = 1;

	public static int resourceConst190 = 10;

	/**
	 * 86 is above 29, so styleableSet13 is the only array here it can index. Reading
	 * styleableSet13[86] gives 2130969570, which is a quick way to check what this value points
	 * at.
	 */
	public static int resourceConst191 = 86;

	public static int resourceConst192 = 0;

	public static int resourceConst193 = 0;

	public static int resourceConst194 = 19;

	public static int resourceConst195 = 1;

	public static int resourceConst196 = 4;

	public static int resourceConst197 = 4;

	public static int resourceConst198 = 14;

	public static int resourceConst199 = 15;

	public static int resourceConst200 = 18;

	public static int resourceConst201 = 6;

	public static int resourceConst202 = 11;

	public static int resourceConst203 = 12;

	public static int resourceConst204 = 27;

	public static int resourceConst205 = 10;

	public static int resourceConst206 = 1;

	public static int resourceConst207 = 15;

	public static int resourceConst208 = 5;

	public static int resourceConst209 = 19;

	/**
	 * Strictly ascending, like every array in the class. Because a slot value names a position,
	 * inserting an id in its sorted place moves every later id up by one slot, and any slot value
	 * aimed past that point becomes one off. The same id can sit at different slots: 2130969593 is
	 * slot 22 here, slot 4 in styleableSet28 and slot 17 in styleableSet31.
	 */
	public static int[] styleableSet01 = new int[] { 2130968669, 2130968677, 2130968678, 2130968943, 2130968944, 2130968945, 2130968946, 2130968947, 2130968948, 2130968990, 2130969009, 2130969010, 2130969042, 2130969182, 2130969190, 2130969198, 2130969199, 2130969203, 2130969222, 2130969251, 2130969377, 2130969538, 2130969593, 2130969601, 2130969602, 2130969789, 2130969793, 2130969936, 2130969950, };

	/**
	 * Holds one entry, so 0 is its only valid slot. styleableSet03, styleableSet14 and
	 * styleableSet25 are also one entry long.
	 */
	public static int[] styleableSet02 = new int[] { 16842931, };

	public static int[] styleableSet03 = new int[] { 16843071, };

	/**
	 * Empty, so no slot value is valid against it. Reading index 0 throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public static int[] styleableSet04 = new int[] {};

	public static int[] styleableSet05 = new int[] { 2130968669, 2130968677, 2130968844, 2130969182, 2130969793, 2130969950, };

	public static int[] styleableSet06 = new int[] { 2130969070, 2130969229, };

	public static int[] styleableSet07 = new int[] { 16842994, 2130968748, 2130968751, 2130969365, 2130969366, 2130969534, 2130969709, 2130969717, };

	/**
	 * Empty like styleableSet04, but each array initializer creates its own instance. The two
	 * fields are therefore not == to each other, even though both have length 0.
	 */
	public static int[] styleableSet08 = new int[] {};

	public static int[] styleableSet09 = new int[] { 16843033, 2130969746, 2130969933, 2130969934, };

	public static int[] styleableSet10 = new int[] { 16843074, 2130969923, 2130969924, 2130969925, };

	public static int[] styleableSet11 = new int[] { 16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667, };

	public static int[] styleableSet12 = new int[] { 16842804, 2130968661, 2130968662, 2130968663, 2130968664, 2130968665, 2130969022, 2130969023, 2130969024, 2130969025, 2130969027, 2130969028, 2130969029, 2130969030, 2130969046, 2130969104, 2130969145, 2130969155, 2130969279, 2130969358, 2130969836, 2130969892, };

	/**
	 * With 127 entries this is by far the longest array, covering slots 0 to 126. Its two smallest
	 * ids fill slots 0 and 1 and the larger ids follow in ascending order. The high slot values
	 * such as 116, 120 and 126 can only be read against it.
	 */
	public static int[] styleableSet13 = new int[] { 16842839, 16842926, 2130968593, 2130968594, 2130968595, 2130968596, 2130968597, 2130968598, 2130968599, 2130968600, 2130968601, 2130968602, 2130968603, 2130968604, 2130968605, 2130968607, 2130968608, 2130968609, 2130968610, 2130968611, 2130968612, 2130968613, 2130968614, 2130968615, 2130968616, 2130968617, 2130968618, 2130968619, 2130968620, 2130968621, 2130968622, 2130968623, 2130968624, 2130968625, 2130968630, 2130968635, 2130968636, 2130968637, 2130968638, 2130968657, 2130968721, 2130968740, 2130968741, 2130968742, 2130968743, 2130968744, 2130968753, 2130968754, 2130968781, 2130968792, 2130968857, 2130968858, 2130968859, 2130968861, 2130968862, 2130968863, 2130968864, 2130968889, 2130968891, 2130968913, 2130968958, 2130969006, 2130969007, 2130969008, 2130969012, 2130969017, 2130969035, 2130969036, 2130969039, 2130969040, 2130969041, 2130969198, 2130969216, 2130969361, 2130969362, 2130969363, 2130969364, 2130969367, 2130969368, 2130969369, 2130969370, 2130969371, 2130969372, 2130969373, 2130969374, 2130969375, 2130969570, 2130969571, 2130969572, 2130969592, 2130969594, 2130969616, 2130969618, 2130969619, 2130969620, 2130969657, 2130969658, 2130969659, 2130969660, 2130969738, 2130969739, 2130969800, 2130969859, 2130969861, 2130969862, 2130969863, 2130969865, 2130969866, 2130969867, 2130969868, 2130969880, 2130969881, 2130969953, 2130969954, 2130969956, 2130969957, 2130970013, 2130970028, 2130970029, 2130970030, 2130970031, 2130970032, 2130970033, 2130970034, 2130970035, 2130970036, 2130970037, };

	public static int[] styleableSet14 = new int[] { 2130968639, };

	public static int[] styleableSet15 = new int[] { 16843016, 2130968778, 2130968779, 2130968780, };

	public static int[] styleableSet16 = new int[] { 16843015, 2130968745, 2130968755, 2130968756, };

	public static int[] styleableSet17 = new int[] { 2130968651, 2130968652, 2130968698, 2130968856, 2130969026, 2130969162, 2130969737, 2130969904, };

	public static int[] styleableSet18 = new int[] { 16842927, 16842948, 16843046, 16843047, 16843048, 2130969010, 2130969015, 2130969471, 2130969704, };

	public static int[] styleableSet19 = new int[] { 16842931, 16842996, 16842997, 16843137, };

	public static int[] styleableSet20 = new int[] { 16843436, 16843437, };

	public static int[] styleableSet21 = new int[] { 16842766, 16842960, 16843156, 16843230, 16843231, 16843232, };

	/**
	 * The thirteen ids below 2130968606 fill slots 0 to 12 and the ten larger ones fill slots 13
	 * to 22. So any slot value under 13 reads one of the smaller ids.
	 */
	public static int[] styleableSet22 = new int[] { 16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231, 16843233, 16843234, 16843235, 16843236, 16843237, 16843375, 2130968606, 2130968626, 2130968628, 2130968641, 2130968942, 2130969209, 2130969210, 2130969546, 2130969702, 2130969959, };

	public static int[] styleableSet23 = new int[] { 16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057, 2130969598, 2130969783, };

	public static int[] styleableSet24 = new int[] { 16843126, 16843465, 2130969559, };

	public static int[] styleableSet25 = new int[] { 2130969757, };

	public static int[] styleableSet26 = new int[] { 2130969561, 2130969568, };

	/**
	 * Its first entry, 16842804, is also slot 0 in styleableSet11 and styleableSet12. A shared
	 * slot value of 0 therefore reads the same id from all three arrays, but that match does not
	 * hold for the later slots.
	 */
	public static int[] styleableSet27 = new int[] { 16842804, 16842970, 16843039, 16843087, 16843088, 16843296, 16843364, 2130968644, 2130968645, 2130968660, 2130968668, 2130968679, 2130968837, 2130968932, 2130969000, 2130969165, 2130969181, 2130969189, 2130969211, 2130969281, 2130969613, 2130969614, 2130969654, 2130969655, 2130969656, 2130969788, 2130969797, 2130970007, 2130970020, };

	public static int[] styleableSet28 = new int[] { 16842930, 16843126, 16843131, 16843362, 2130969593, };

	public static int[] styleableSet29 = new int[] { 16843044, 16843045, 16843074, 2130969708, 2130969740, 2130969798, 2130969799, 2130969801, 2130969915, 2130969916, 2130969917, 2130969964, 2130969976, 2130969977, };

	/**
	 * Its last four ids also appear at the end of styleableSet12, at different positions. For
	 * example, 2130969145 is slot 12 here but slot 16 there, so a slot value cannot be reused
	 * between the two arrays.
	 */
	public static int[] styleableSet30 = new int[] { 16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106, 16843107, 16843108, 16843692, 16844165, 2130969145, 2130969155, 2130969836, 2130969892, };

	public static int[] styleableSet31 = new int[] { 16842927, 16843072, 2130968746, 2130968845, 2130968846, 2130968943, 2130968944, 2130968945, 2130968946, 2130968947, 2130968948, 2130969377, 2130969379, 2130969457, 2130969473, 2130969535, 2130969536, 2130969593, 2130969789, 2130969791, 2130969792, 2130969936, 2130969940, 2130969941, 2130969942, 2130969943, 2130969944, 2130969945, 2130969947, 2130969948, };

	public static int[] styleableSet32 = new int[] { 16842752, 16842970, 2130969563, 2130969566, 2130969903, };

	public static int[] styleableSet33 = new int[] { 16842964, 2130968679, 2130968680, };

	/**
	 * Holds three entries, slots 0 to 2. Its first id, 16842960, is slot 1 in styleableSet21 and
	 * slot 2 in styleableSet22, which again shows that a position is tied to one array.
	 */
	public static int[] styleableSet34 = new int[] { 16842960, 16842994, 16842995, };

}
