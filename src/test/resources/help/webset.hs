<?xml version="1.0" encoding="ISO-8859-1"?>
<helpset version="2.0">
  <title>Web Help</title>
  <maps>
    <homeID>help_home</homeID>
    <mapref location="ps_swing_default/map.jhm"/>
  </maps>
  <view>
    <name>TOC</name>
    <label>TOC</label>
    <type>javax.help.TOCView</type>
    <data>ps_swing_default/toc.xml</data>
  </view>
  <view>
    <name>Index</name>
    <label>Index</label>
    <type>javax.help.IndexView</type>
    <data>ps_swing_default/index.xml</data>
  </view>
  <view>
    <name>MessageIndex</name>
    <label>MessageIndex</label>
    <type>javax.help.IndexView</type>
    <data>ps_swing_default/index.xml</data>
  </view>
  <view>
    <name>Search</name>
    <label>Search</label>
    <type>javax.help.SearchView</type>
    <data engine="com.sun.java.help.search.DefaultSearchEngine">ps_swing_default/JavaHelpSearch</data>
  </view>
</helpset>
