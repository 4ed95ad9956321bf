/*
 * Loads a help index when constructed. It reads a main index file at fixed line offsets to get the
 * title, the home topic id, a topic-map file name and a tree file name, and it resolves both file
 * names against the index URL. loadTopics fills a map from topic id to URL. loadTree builds a
 * Swing tree of category and leaf nodes, and each leaf gets its URL from that map. The map must
 * therefore be filled before the tree is loaded and before the home id is looked up. A read
 * failure is logged, and every field not yet set keeps its initial value; title and homeUrl, for
 * example, stay null.
 */
package com.jgoodies.g.tree;

import java.io.IOException;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.StringTokenizer;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeNode;

/**
 *  A loader for the structured help index. The index entries are
 *  collected in a Swing tree.
 */

public final class HelpIndex {

    // Logging ************************************************************

    private static Logger log=Logger.getLogger(decode(""));


    // Instance Variables ****************************************


    /**
     *  The URL of the base directory that contains the index resource
     *  and all linked help topics.
     */

    private final URL baseUrl;


    /**
     *  Maps logical topic names to URLs.
     */

    private Map topics;			// Logical topic name/id --> URL


    /**
     *  The title of the index; used as the help frame title.
     */

    private String title=null;


    /**
     *  Refers to the html page that is initially loaded. Constructed
     *  from the home id set in the index.
     */

    private URL homeUrl=null;

    /**
     * The root carries a null user object; loadTree replaces it with a fresh root.
     */
    private DefaultMutableTreeNode tree=new DefaultMutableTreeNode(null);


    // Instance Creation *****************************************


    public HelpIndex(ClassLoader loader, URL indexUrl) {
        // The index URL itself serves as the base, so a bare file name resolves next to the index
        // file.
        this.baseUrl = indexUrl;
        loadIndex(indexUrl);
    }

    public static URL resolveUrl 	    (ClassLoader loader, String resource) {
        return com.jgoodies.app.base.Resources.findResource(resource, loader);
    }


    // Public Behavior *******************************************


    public ThemeLoader createView() {
        return new ThemeLoader(this);
    }

    // Accessing State *******************************************


    /** Returns the URL of the base directory that contains the index resource
     *  and all linked help topics. */

    URL getBaseUrl() {
        return baseUrl;
    }
    URL getHomeUrl() {
        return homeUrl;
    }
    TreeNode getTree() {
        return tree;
    }

    /** Returns the title of the index; used as the help frame title. */

    String getTitle() {
        return title;
    }


    /**
     * An unknown id, including null, logs a warning and returns null instead of failing.
     */
    URL findTopic(String topicId) {
        URL url = (URL)topics.get(topicId);
        if (null == url) log.warning(decode("")+topicId+decode(""));
        return url;
    }

    private DefaultMutableTreeNode createNode(String text) {
        return new DefaultMutableTreeNode(ActionIcon.createLabel(text));
    }

    /**
     * The leaf keeps a null location when its id is unknown; TopicSelectionListener then ignores a
     * selection of that leaf.
     */
    private DefaultMutableTreeNode createLeafNode(String text, String topicId) {
        return new DefaultMutableTreeNode(ActionIcon.createFileEntry(text, findTopic(topicId)));
    }

    /**
     * A malformed name logs a warning and yields null.
     */
    private URL toUrl(String fileName) {
        URL topicUrl;
        try {
            topicUrl = new URL(baseUrl, fileName);
        } catch (MalformedURLException ex) {
            log.warning(decode("")+ex.getLocalizedMessage());
            topicUrl = null;
        }
        return topicUrl;
    }

    private void loadIndex(URL indexUrl) {
        SkippingLineReader reader = null;
        try {
            reader =
                new SkippingLineReader(
                    new InputStreamReader(indexUrl.openStream()), null);
            // Each value line in the index is read at a fixed position, and its first token is
            // discarded while the second is kept. The title line follows eight skipped lines and
            // the home line three more. The topic line comes directly after the home line, and the
            // tree line after seven further lines.
            reader.skipLines(8);
            String titleLine = reader.readLine().trim();
            StringTokenizer tokens = new StringTokenizer(titleLine, decode(""));
            tokens.nextToken();
            title = tokens.nextToken();
            reader.skipLines(3);
            String homeLine = reader.readLine().trim();
            tokens = new StringTokenizer(homeLine, decode(""));
            tokens.nextToken();
            String homeId = tokens.nextToken();
            String topicLine = reader.readLine().trim();
            tokens = new StringTokenizer(topicLine, decode(""));
            tokens.nextToken();
            String topicUrl = tokens.nextToken();
            // Topics must load before loadTree and the home lookup at 503, because both resolve
            // ids through the map.
            loadTopics(topicUrl);
            reader.skipLines(7);
            String treeLine = reader.readLine().trim();
            tokens = new StringTokenizer(treeLine, decode(""));
            tokens.nextToken();
            String treeUrl = tokens.nextToken();
            loadTree(treeUrl);
            homeUrl = findTopic(homeId);
        } catch (IOException | RuntimeException ex) {
            log.log(Level.WARNING, decode("")+indexUrl, ex);
        }
        finally {
            try {
                if  (reader != null) reader.close();
            } catch (IOException ex) {
                log.log(Level.WARNING, decode(""), ex);
            }
        }
    }


    /** Loads the topic index and builds a map of ids and URLs. */

    private void loadTopics(String topicUrl) {

        final boolean debug = com.jgoodies.g.tree.ThemeLoader.debug;

        // Each call starts from an empty map.
        topics = new HashMap();
        URL topicResource = toUrl(topicUrl);
        SkippingLineReader reader = null;
        try {
            reader =
                new SkippingLineReader(
                    new InputStreamReader(topicResource.openStream()), null);
            reader.skipLines(6);

            String tableLine = null;
            while  ((tableLine = reader.readContentLine()) != null) {
                StringTokenizer tokens = new StringTokenizer(tableLine, "");

                tokens.nextToken();
                if  (!tokens.hasMoreTokens() && !debug) break;
                // In each row the second token is the topic id and the fourth is the location; the
                // first and third are skipped.
                String topicId   		= tokens.nextToken();
                tokens.nextToken();
                String location 		= tokens.nextToken();
                // For a duplicate id the later row wins, and the entry it replaces is reported as
                // severe.
                URL oldEntry = (URL)topics.put(topicId, toUrl(location));
                if  (null != oldEntry) log.severe(decode("")+topicResource+decode("")+topicId+decode("")+location);
                if  (debug) break;
            }
        } catch (IOException ex) {
            log.log(Level.WARNING, decode("")+topicResource, ex);
        }
        finally {
            try {
                if  (reader != null) reader.close();
            } catch (IOException ex) {
                log.log(Level.WARNING, decode(""), ex);
            }
        }
    }


    /** Loads the index tree of categories and topic entries. */

    private void loadTree(String treeUrl) {

        final boolean debug = com.jgoodies.g.tree.ThemeLoader.debug;

        // category is the node that leaves attach to; null sends them to the root.
        tree = new DefaultMutableTreeNode(null);		// node := root
        DefaultMutableTreeNode category = null;
        URL indexResource = toUrl(treeUrl);
        SkippingLineReader reader = null;
        try {
            reader =
                new SkippingLineReader(
                    new InputStreamReader(indexResource.openStream()), null);
            reader.skipLines(7);

            String treeLine;
            while  ((treeLine = reader.readContentLine()) != null) {
                treeLine = treeLine.trim();
                // A closing marker line, compared ignoring case, ends the current category so that
                // later entries go to the root.
                if  (treeLine.equalsIgnoreCase(decode("")))
                    category = null;
                StringTokenizer tokens = new StringTokenizer(treeLine, "");

                tokens.nextToken();
                if  (tokens.hasMoreTokens()) {
                    String label = tokens.nextToken();
                    tokens.nextToken();
                    String spec = tokens.nextToken();
                    tokens.nextToken();
                    // The topic id is optional; a missing id becomes null, and findTopic returns
                    // null for it with a warning.
                    String topicId = tokens.hasMoreTokens() ? tokens.nextToken() : null;

                    // A row with the category marker in its spec adds a new category under the
                    // root, and the rows after it attach there. Any other row adds a leaf to the
                    // current category, or to the root when there is none.
                    if  (decode("").equals(spec)) {
                        category = createNode(label);
                        tree.add(category);
                        if  (debug) (null==category?tree:category).add(createLeafNode(label, topicId));
                    } else {
                        (null==category?tree:category).add(createLeafNode(label, topicId));
                    }
                }
                if  (debug) break;
            }
        } catch (IOException ex) {
            log.log(Level.WARNING, decode("")+indexResource, ex);
        }
        finally {
            try {
                if  (reader != null) reader.close();
            } catch (IOException ex) {
                log.log(Level.WARNING, decode(""), ex);
            }
        }
    }

    private static String decode(String encoded)  {
        char[] cs = encoded.toCharArray();
        int n = cs.length;
        for (int i=0; i<n; i++) {
            int key;
            switch (i % 5) {
                case 0:  key = 75; break;
                case 1:  key = 13; break;
                case 2:  key = 27; break;
                case 3:  key = 78; break;
                default: key = 96; break;
            }
            cs[i] ^= key;
        }
        return new String(cs);
    }
}
