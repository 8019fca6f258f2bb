"""Home screen endpoints of the API stand-in: the competition categories and the web pages."""
from core import page, media_url, text

PAGES = {
    '/about-mobile': 'About eAudition',
    '/how-it-works-mobile': 'How it works',
    '/disclaimer_mob': 'Disclaimer',
    '/privacy_mob': 'Privacy policy',
    '/faq-mobile': 'FAQ',
    '/terms_mob': 'Terms of use',
    '/all-auditioners-mob': 'Registered auditioners',
}


@page(*PAGES)
def web_page(req):
    title = PAGES[req.path]
    return 'text/html; charset=utf-8', '<html><head><title>%s</title></head><body><h1>%s</h1></body></html>' % (title, title)


@page('/eastro/ajax/reportCategory.php')
def report_categories(req):
    rows = req.db.all('SELECT id, name, image FROM report_categories ORDER BY id')
    return {'Status': 'True',
            'csdcsdc': [{'CatId': text(r['id']), 'catName': r['name'], 'image': media_url(r['image'])} for r in rows]}
