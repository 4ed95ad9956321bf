package com.jgoodies.g.b;

/**
 * Holds configuration data for launching the application.
 *
 */
public final class h {

    private final String a;
    private final String b;
    private final String c_2;
    private final String d;
    private final String e;
    private final String f;
    private final String g;
    private final String h;
    private final String i;
    private final String j;
    private final String k;
	private final String l;

    /**
     * Holds configuration data for launching an application.
     */
    public h(
            String appName,
    		String vendor,
            String version,
    		String lookAndFeel,
    		String iconPath,
    		String menuTitle,
    		String javaHome,
    		String aboutTitle,
    		String preferencesTitle,
    		String quitTitle,
    		String userHome,
    		String tempDir) {
		boolean stopAfterFirst = m.c_2;
        this.a = appName;
        this.b = vendor;
        this.c_2 = version;
        this.d = lookAndFeel;
        this.e = menuTitle;
        this.f = javaHome;
        this.g = iconPath;
		this.h = aboutTitle;
		this.i = preferencesTitle;
		this.j = quitTitle;
        this.k = userHome;
		this.l = tempDir;
		if (com.jgoodies.i.d.c.c_2)
			m.c_2 = !stopAfterFirst;
    }

    /**
     * Fetches the application name.
     *
     * @return the application name without version postfix
     */
    public String a() {
        return a;
    }

    /**
     * Answers the application name followed by a space and the version.
     */
    public String b() {
        return a() + ' ' + e();
    }

    /**
     * @return the icon path of the application
     */
    public String c() {
    	return g;
    }

    /**
     * @return the application name
     */
    public String d() {
    	return a();
    }

    /**
     * Fetches the application version.
     *
     * @return the application version
     */
    public String e() {
        return c_2;
    }

    /**
     * Answers the name of the look&feel that shall be installed as default
     * L&F.
     *
     * @return the default look&feel name
     */
    public String f() {
        return d;
    }

    public String g() {
		return a() + ' ' + e() + a("") + i();
	}

    /**
     * Fetches the application menu title.
     *
     * @return the application menu title
     */
	public String h() {
		return e;
	}

    /**
     * Answers the menu title followed by a space and the java home.
     */
    public String i() {
        return h() + ' ' + j();
    }

    public String j() {
		return f;
	}

    /**
     * Fetches the temporary directory.
     *
     * @return the temporary directory
     */
    public String k() {
		return l;
	}

    /**
     * Fetches the user's home.
     *
     * @return the user's home
     */
    public String l() {
		return k;
	}

    /**
     * Fetches the vendor's name.
     *
     * @return the vendor
     */
    public String m() {
		return b;
	}

    /**
     * Fetches the about title.
     *
     * @return the about title
     */
    public String n() {
		return h;
	}

	public String o() {
		return n() + a("");
	}

	public String p() {
		return n() + a("");
	}

	/**
     * @return the preferences title
     */
	public String q() {
		return i;
	}

	/**
     * @return the quit title
     */
	public String r() {
		return j;
	}

	// Named access for the application classes ********************************

	/** @return the application name, see {@link #a()} */
	public String getName() {
		return a();
	}

	/** @return the application name, see {@link #d()} */
	public String getAppName() {
		return d();
	}

	/** @return the application name followed by the version, see {@link #b()} */
	public String getTitle() {
		return b();
	}

	/** @return the application name followed by the version, see {@link #b()} */
	public String getDisplayName() {
		return b();
	}

	/** @return the application version, see {@link #e()} */
	public String getVersion() {
		return e();
	}

	/** @return the application version, see {@link #e()} */
	public String getFullVersion() {
		return e();
	}

	/** @return the vendor, see {@link #m()} */
	public String getVendor() {
		return m();
	}

	/** @return the temporary directory, see {@link #k()} */
	public String getTempDir() {
		return k();
	}

	/** @return the help directory, the resource path of the help, see {@link #q()} */
	public String getHelpDirectory() {
		return q();
	}

	/** @return the text shown in the main window's status line, see {@link #g()} */
	public String getStatusText() {
		return g();
	}



    // XOR-decodes a string constant.
	private static String a(final String string)
    {
        final char[] chars = string.toCharArray();
        for (int _i = 0, length = chars.length; _i < length; ++_i)
        {
            char decodeChar = chars[_i];
            final int distance;
            switch(_i % 5)
            {
                case 0:
                    distance = 0x11;
                    break;
                case 1:
                    distance = 0x22;
                    break;
                case 2:
                    distance = 0x19;
                    break;
                case 3:
                    distance = 0x46;
                    break;
                default:
                    distance = 0xf;
                    break;
            }
            decodeChar ^= distance;
            chars[_i] = decodeChar;
        }
        return new String(chars);
    }
}
